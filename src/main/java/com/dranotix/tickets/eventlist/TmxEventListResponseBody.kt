/*
 * Gson model of GET {base}/events.json: the member's events (TmEvent, with its date, venue,
 * orders, branding, health check and ticket management) and the server's alert messages. The
 * events are also kept in the event-list cache file (Java serialization), so every part is
 * Serializable. Java reads most parts as fields, Kotlin through the properties beside them.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson builds it through its no-argument constructor, so the property initializers run first and
 * only keys present in the JSON overwrite them; a key present with null still writes null, even
 * into a non-null Kotlin type.
 */
class TmxEventListResponseBody : Serializable {

    /**
     * Starts as an empty list, but an explicit "events": null in the JSON leaves it null despite
     * the type; fromJson replaces that null with an empty list before iterating.
     */
    @SerializedName("events")
    var events: MutableList<TmEvent> = ArrayList()

    @SerializedName("alertMessages")
    var alertMessages: List<TmxAlertMessageResponseObject>? = null

    /**
     * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
     * Gson uses. As a data class, its equals, hashCode and copy cover only these parameters:
     * events that differ only in memberIdFilter, lastUpdate or hasAddToPhoneBannerShown are equal.
     * A copy resets those three fields to their initial values and derives eventId again from
     * mEventId, dropping any matchedEventId value.
     */
    data class TmEvent(
        @SerializedName("eventId") @JvmField var mEventId: String? = null,
        @SerializedName("hostEventId") @JvmField var mHostEventId: String? = null,
        @SerializedName("archticsEventId") @JvmField var mArchticsEventId: String? = null,
        @SerializedName("archticsEventCode") @JvmField var mArchticsEventCode: String? = null,
        @SerializedName("eventCode") @JvmField var mEventCode: String? = null,
        @SerializedName("name") val eventName: String? = null,
        @SerializedName("source") val source: EventSource? = null,
        @SerializedName("eventStatus") @JvmField var mEventStatus: String? = null,
        @SerializedName("pastEvent") val isPastEvent: Boolean = false,
        @SerializedName("seriesChild") val isSeriesChild: Boolean = false,
        @SerializedName("tapEventId") @JvmField var tapEventId: String? = null,
        @SerializedName("eventDate") @JvmField var mEventDate: EventDate? = null,
        @SerializedName("venue") val venue: Venue? = null,
        @SerializedName("image") val eventImage: EventImage? = null,
        @SerializedName("attraction") @JvmField var mAttraction: Attraction? = null,
        @SerializedName("hostOrderIds") @JvmField var mHostOrderIds: List<String>? = null,
        @SerializedName("hostOrders") @JvmField var mHostOrders: List<HostOrder>? = null,
        @SerializedName("ticketCount") @JvmField var mTicketCount: Int = 0,
        @SerializedName("color") @JvmField var mColor: String? = null,
        @SerializedName("url") @JvmField var mUrl: String? = null,
        @SerializedName("promoterBranding") @JvmField var mPromoterBranding: PromoterBranding? = null,
        @SerializedName("healthCheck") @JvmField var mHealthCheck: HealthCheck? = null,
        @SerializedName("ticketManagement") @JvmField var ticketManagement: TicketManagement? = null,
        @SerializedName("sportXREvent") @JvmField var mIsSportXrEvent: Boolean = false,
        @SerializedName("thirdPartyResale") @JvmField var mThirdPartyResale: Boolean = false,
        @SerializedName("transferable") val transferable: Boolean = false,
        @SerializedName("resaleable") val resaleable: Boolean = false,
        @SerializedName("f2fExchangeEnabled") val isF2FExchangeEnabled: Boolean = false,
        @SerializedName("streamingEvent") val isStreamingEvent: Boolean = false,
        @SerializedName("disableAddOns") val disableAddOn: Boolean = false,
        @SerializedName("useTmtt") @JvmField var useTmtt: Boolean = false,
        @SerializedName("deviceBindingId") @JvmField var deviceBindingId: String? = null,
        @SerializedName("transferCount") @JvmField var mTransferCount: Int = 0,
        @SerializedName("transferSentCount") @JvmField var mTransferSentCount: Int = 0,
        @SerializedName("transferCompleteCount") @JvmField var mTransferCompleteCount: Int = 0,
        @SerializedName("resaleCount") @JvmField var mResaleCount: Int = 0,
        @SerializedName("resaleSoldCount") @JvmField var mResaleSoldCount: Int = 0
    ) : Serializable {

        /** Member the event was loaded for ("*HOST*", "*MICROFLEX*" or an account member id). */
        @JvmField
        var memberIdFilter: String = ""

        /** Id under which the event list model matched the event. */
        @JvmField @SerializedName("matchedEventId")
        var eventId: String? = mEventId

        /** Same value as mIsSportXrEvent; Java reads and writes it as a field. */
        @JvmField
        var isSportXREvent: Boolean = mIsSportXrEvent

        // Like the other body fields without SerializedName, Gson still reads and writes it under
        // its own field name, and Java serialization keeps it in the cache file.
        @JvmField
        var hasAddToPhoneBannerShown: Boolean = false

        /** When the tickets of the event were last fetched, in milliseconds. */
        var lastUpdate: Long = 0

        /** Counts as Kotlin reads them; Java uses the fields and the getters and setters alike. */
        var transferCount: Int
            get() = mTransferCount
            set(value) { mTransferCount = value }
        // These count properties have no backing field, so Gson and Java serialization see only
        // the m-prefixed fields they read and write.
        var transferSentCount: Int
            get() = mTransferSentCount
            set(value) { mTransferSentCount = value }
        var transferCompleteCount: Int
            get() = mTransferCompleteCount
            set(value) { mTransferCompleteCount = value }
        var resaleCount: Int
            get() = mResaleCount
            set(value) { mResaleCount = value }
        var resaleSoldCount: Int
            get() = mResaleSoldCount
            set(value) { mResaleSoldCount = value }

        // Read-only views of the fields above; Java gets getHostEventId, getArchticsEventId,
        // getHostOrders and getEventStatus beside the public fields.
        val hostEventId: String? get() = mHostEventId
        val archticsEventId: String? get() = mArchticsEventId
        val hostOrders: List<HostOrder>? get() = mHostOrders
        val eventStatus: String? get() = mEventStatus

        // Written by hand because tapEventId is a JvmField, which generates no getter; without
        // JvmField this function would clash with a generated getTapEventId.
        fun getTapEventId(): String? = tapEventId
        fun getTicketCount(): Int = mTicketCount
        fun setTicketCount(count: Int) { mTicketCount = count }
        // Both flags come straight from the JSON and stay false when the answer omits transferable
        // or resaleable.
        fun canBeTransferred(): Boolean = transferable
        fun canBeSold(): Boolean = resaleable

        /** Fields Gson leaves at their initial values are derived from the parsed ones. */
        internal fun afterParse() {
            // The initializers of isSportXREvent and eventId ran inside the constructor, before
            // Gson set the m-fields. isSportXREvent is always copied here; eventId is filled only
            // when matchedEventId gave none. Example: {"eventId":"E1","sportXREvent":true} ends
            // with eventId "E1" and isSportXREvent true; adding "matchedEventId":"M2" keeps
            // eventId "M2".
            isSportXREvent = mIsSportXrEvent
            if (eventId == null) eventId = mEventId
            // The type is non-null, but a "memberIdFilter": null key would make Gson write null;
            // this restores the empty string.
            if (memberIdFilter == null) memberIdFilter = ""
        }
    }

    /** Ordered by the UTC start (ISO text, so it sorts as time does); no start sorts first. */
    class EventDate : Serializable, Comparable<EventDate> {
        /**
         * compareValues puts a null start before any non-null one. There is no matching equals, so
         * two EventDate objects with the same start compare as 0 yet are unequal, which matters in
         * sorted sets and maps.
         */
        override fun compareTo(other: EventDate): Int = compareValues(mDateTimeUtc, other.mDateTimeUtc)

        @SerializedName("date") @JvmField var mDate: String? = null
        @SerializedName("time") @JvmField var mTime: String? = null
        @SerializedName("dateTime") @JvmField var mDateTime: String? = null
        @SerializedName("dateTimeUtc") @JvmField var mDateTimeUtc: String? = null
        @SerializedName("endDate") @JvmField var mEndDate: String? = null
        @SerializedName("endTime") @JvmField var mEndTime: String? = null
        @SerializedName("endDateTime") @JvmField var mEndDateTime: String? = null
        @SerializedName("endDateTimeUtc") @JvmField var mEndDatetimeUtc: String? = null
        @SerializedName("timeZone") @JvmField var mTimeZone: String? = null
        @SerializedName("multiDayEvent") @JvmField var mIsMultiDayEvent: Boolean = false
        @SerializedName("hasDateOverride") @JvmField var mHasDateOverride: Boolean = false
        @SerializedName("dateOverrideText") @JvmField var mDateOverrideText: String? = null
        @SerializedName("hasTimeOverride") @JvmField var mHasTimeOverride: Boolean = false
        @SerializedName("timeOverrideText") @JvmField var mTimeOverrideText: String? = null
        @SerializedName("displayDateTime") @JvmField var mDisplayDateTime: String? = null
    }

    /**
     * Its vals have no setter, but Gson writes the fields through reflection, so they still hold
     * the parsed values.
     */
    class Venue : Serializable {
        @SerializedName("id") val venueId: String? = null
        @SerializedName("name") val venueName: String? = null
        @SerializedName("addressLine") val venueAddress: String? = null
        @SerializedName("address") val address: Address? = null
        @SerializedName("geoLocation") val geoLocation: GeoLocation? = null
        @SerializedName("timeZone") @JvmField var mTimeZone: String? = null

        class Address : Serializable {
            @SerializedName("line1") val line1: String? = null
            @SerializedName("city") val city: String? = null
            @SerializedName("country") val country: String? = null
        }

        /**
         * A missing geoLocation key gives a null GeoLocation. A present one that lacks latitude or
         * longitude reads as 0f, which cannot be told apart from a real zero.
         */
        class GeoLocation : Serializable {
            @SerializedName("latitude") val latitude: Float = 0f
            @SerializedName("longitude") val longitude: Float = 0f
        }
    }

    class EventImage : Serializable {
        @SerializedName("url") val eventImageUrl: String? = null
    }

    class Attraction : Serializable {
        @SerializedName("id") @JvmField var mId: String? = null
        @SerializedName("name") @JvmField var mName: String? = null
    }

    /**
     * GetTicketsUrlBuilder sends mOrderId as orderIds[] and mLegacyOrderId as tapOrderIds[]. It
     * narrows to one order when either id matches the requested one.
     */
    class HostOrder : Serializable {
        @SerializedName("orderId") @JvmField var mOrderId: String? = null
        @SerializedName("legacyOrderId") @JvmField var mLegacyOrderId: String? = null
        @SerializedName("displayOrderId") @JvmField var mDisplayOrderId: String? = null
        @SerializedName("encodedOrderId") @JvmField var mEncodedOrderId: String? = null
        @SerializedName("orderStatus") @JvmField var mOrderStatus: String? = null
    }

    /**
     * Only color is a JvmField, so Java reads it as a field and reads the branded URLs through
     * getters.
     */
    data class PromoterBranding(
        @SerializedName("color") @JvmField val color: String? = null,
        @SerializedName("brandedUrl1") val brandedUrl1: String? = null,
        @SerializedName("brandedUrl2") val brandedUrl2: String? = null,
        @SerializedName("brandedUrl3") val brandedUrl3: String? = null
    ) : Serializable

    class HealthCheck : Serializable {
        @SerializedName("summary") @JvmField var mSummary: String? = null
        @SerializedName("description") @JvmField var mDescription: String? = null
        @SerializedName("smallIcon") @JvmField var mSmallIcon: String? = null
        @SerializedName("largeIcon") @JvmField var mLargeIcon: String? = null
        @SerializedName("learnMoreUrl") @JvmField var mLearnMoreUrl: String? = null
    }

    /**
     * manageEnabled is false when the answer omits it; manageUrl may be null either way.
     */
    data class TicketManagement(
        @SerializedName("manageEnabled") val manageEnabled: Boolean = false,
        @SerializedName("manageUrl") val manageUrl: String? = null
    ) : Serializable

    companion object {
        /**
         * One Gson instance is shared by every call; Gson keeps no per-call state and may be used
         * from several threads.
         */
        private val gson = Gson()

        /** The parsed body, or null when [json] is not an events body. */
        @JvmStatic
        fun fromJson(json: String?): TmxEventListResponseBody? {
            if (json.isNullOrBlank()) return null
            return try {
                // Gson returns null for the JSON literal null, and ?.also passes that null through
                // as the result.
                gson.fromJson(json, TmxEventListResponseBody::class.java)?.also { body ->
                    if (body.events == null) body.events = ArrayList()
                    // Each event needs afterParse to fill eventId and isSportXREvent; a TmEvent
                    // that Gson builds outside this method keeps the values its constructor left.
                    body.events.forEach { it.afterParse() }
                }
            } catch (e: JsonParseException) {
                // Only JsonParseException and its subclasses, such as the JsonSyntaxException for
                // a top-level array, become null. A JSON object without an events key parses to a
                // body with an empty list.
                null
            }
        }
    }
}
