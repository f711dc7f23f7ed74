/*
 * Gson model of GET {base}/events/securetickets/{eventId}.json (and of the prefetch of all tickets):
 * the member's tickets of an event (EventTicket: seat, order, source, transfer and posting states,
 * delivery with the entry code, ticket actions, fan and price details), the host orders that were
 * voided and the tickets the server failed to load. Tickets are also kept in cache files (Java
 * serialization), so every part is Serializable. Java reads most parts as fields, Kotlin through
 * the same names or the properties beside them.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import androidx.annotation.StringRes
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TmxEventTicketsResponseBody : Serializable {

    @SerializedName("tickets")
    var tickets: MutableList<EventTicket>? = ArrayList()

    @SerializedName("voidedOrders")
    var voidedOrders: List<HostVoidedOrder>? = null

    @SerializedName("failed")
    var failed: List<FailedTicket>? = null

    class EventTicket : Serializable {
        @SerializedName("ticketId") @JvmField var mTicketId: String? = null
        @SerializedName("eventId") @JvmField var mEventId: String? = null
        @SerializedName("archticsEventId") @JvmField var mArchticsEventId: String? = null
        @SerializedName("discoEventId") @JvmField var mDiscoEventId: String? = null
        @SerializedName("eventName") @JvmField var mEventName: String? = null
        @SerializedName("eventDate") @JvmField var mEventDate: String? = null
        @SerializedName("eventDescription") @JvmField var mEventDescription: String? = null
        @SerializedName("eventImageUrl") @JvmField var mEventImageLink: String? = null
        @SerializedName("venue") @JvmField var mVenue: String? = null
        @SerializedName("venueDetails") @JvmField var mVenueDetails: String? = null
        @SerializedName("artistId") @JvmField var mArtistId: String? = null
        @SerializedName("artistName") @JvmField var mArtistName: String? = null
        @SerializedName("orderId") @JvmField var mOrderId: String? = null
        @SerializedName("legacyOrderId") @JvmField var mRefOrderId: String? = null
        @SerializedName("encodedOrderId") @JvmField var mEncodedOrderId: String? = null
        @SerializedName("orderStatus") @JvmField var mOrderStatus: String? = null
        @SerializedName("purchaseDate") @JvmField var mPurchaseDate: String? = null
        @SerializedName("section") @JvmField var mSectionLabel: String? = null
        @SerializedName("row") @JvmField var mRowLabel: String? = null
        @SerializedName("seat") @JvmField var mSeatLabel: String? = null
        @SerializedName("seatType") @JvmField var mSeatType: String? = null
        @SerializedName("generalAdmission") @JvmField var mGeneralAdmission: Boolean = false
        @SerializedName("seatAttributes") @JvmField var mSeatAttributes: List<SeatAttributes>? = null
        @SerializedName("ticketTypeDescription") @JvmField var mTicketTypeDescription: String? = null
        @SerializedName("terms") @JvmField var mTerms: String? = null
        @SerializedName("currency") @JvmField var mCurrency: String? = null
        @SerializedName("ticketPrice") var ticketPrice: Float = 0f
        @SerializedName("priceComponents") var priceComponents: List<BreakdownPrice>? = null
        @SerializedName("priceCodes") var priceCodes: List<String>? = null
        @SerializedName("ticketLines") var ticketLines: List<String>? = null
        @SerializedName("transferStatus") @JvmField var mTransferStatus: String? = null
        @SerializedName("transferId") @JvmField var mTransferId: String? = null
        @SerializedName("transferDate") @JvmField var mTransferDate: String? = null
        @SerializedName("seatTransferId") @JvmField var mSeatTransferId: String? = null
        @SerializedName("transfer") @JvmField var mTransfer: Map<String, Any?>? = null
        @SerializedName("postingStatus") @JvmField var mPostingStatus: String? = null
        @SerializedName("postingId") @JvmField var mPostingId: String? = null
        @SerializedName("seatPostingId") @JvmField var mSeatPostingId: String? = null
        @SerializedName("posting") @JvmField var mPosting: Map<String, Any?>? = null
        @SerializedName("renderStatus") @JvmField var mRenderStatus: String? = null
        @SerializedName("delivery") @JvmField var mDelivery: Delivery? = null
        @SerializedName("deliveryServiceType") @JvmField var mDeliveryServiceType: String? = null
        @SerializedName("ticketActions") @JvmField var mTicketActions: List<TicketAction>? = null
        @SerializedName("fanInfo") @JvmField var mFanInfo: FanInfo? = null
        @SerializedName("thirdPartyResale") @JvmField var mThirdPartyResale: Boolean = false
        @SerializedName("thirdPartySeatFrom") @JvmField var mThirdPartySeatFrom: String? = null
        @SerializedName("thirdPartySeatThru") @JvmField var mThirdPartySeatThru: String? = null
        @SerializedName("thirdPartySeatQty") @JvmField var mThirdPartySeatQty: Int = 0
        @SerializedName("streamingEvent") @JvmField var mStreamingEvent: Boolean = false
        @SerializedName("f2fExchangeEnabled") @JvmField var mIsF2FExchangeEnabled: Boolean = false
        @SerializedName("useTmtt") @JvmField var mUseTmtt: Boolean = false
        @SerializedName("color") @JvmField var mColor: String? = null
        @SerializedName("promoterBranding") @JvmField var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null
        @SerializedName("healthCheck") @JvmField var mHealthCheck: TmxEventListResponseBody.HealthCheck? = null
        @SerializedName("source") var source: EventSource? = null
        @SerializedName("barcode") var barcode: String? = null
        @SerializedName("barcodeUrl") var barcodeUrl: String? = null
        @SerializedName("entryGate") var entryGate: String? = null
        @SerializedName("vipText") var vipText: String? = null
        @SerializedName("vip") var isVip: Boolean = false
        @SerializedName("identityEntry") var identityEntry: Boolean = false
        @SerializedName("superbowl") var superbowl: Boolean = false
        @SerializedName("assignStatus") var assignStatus: String? = null
        @SerializedName("moreActionsStatus") var moreActionsStatus: String? = null
        @SerializedName("exchangeStatus") var exchangeStatus: String? = null
        @SerializedName("sellButtonOverrideURL") var sellButtonOverrideURL: String? = null
        @SerializedName("mfaOnViewBarcode") var mfaOnViewBarcode: Boolean = false

        /** Set on the tickets of a voided host order, which stay visible as void. */
        @JvmField
        var isVoidedOrder: Boolean = false

        val eventId: String? get() = mEventId

        val delivery: Delivery? get() = mDelivery

        /** Kind of ticket; only a VIP ticket has a text of its own. */
        val mTicketType: TicketType?
            get() = when {
                isVip -> TicketType.Vip(vipText)
                mTicketTypeDescription != null -> TicketType.Standard(mTicketTypeDescription)
                else -> null
            }

        fun isIdentityEntry(): Boolean = identityEntry

        fun isSuperbowl(): Boolean = superbowl

        fun isMfaOnViewBarcodeEnabled(): Boolean = mfaOnViewBarcode

        /** Delivery is pending: the order is delayed or the tickets are not deliverable yet. */
        fun isInDelayedStatus(): Boolean =
            mOrderStatus.equals("DELAYED", true) || mDelivery?.mType.equals("DELAYED", true) ||
                getDurationToDeliveryDate() > 0

        /** Milliseconds until the delivery date, or 0 when there is none or it has passed. */
        fun getDurationToDeliveryDate(): Long {
            val date = mDelivery?.mDeliveryDate ?: return 0
            val parsed = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)
            } catch (e: ParseException) {
                null
            } ?: return 0
            return (parsed.time - System.currentTimeMillis()).coerceAtLeast(0)
        }

        sealed class TicketType : Serializable {
            abstract fun toText(resources: Resources): String?

            class Vip(val text: String?) : TicketType() {
                override fun toText(resources: Resources): String? = text
            }

            class Standard(val description: String?) : TicketType() {
                override fun toText(resources: Resources): String? = description
            }
        }

        /** A seat label the venue keeps hidden, with the text shown instead. */
        data class SuppressedLabel(val label: String?, val displayText: String?) : Serializable
    }

    class Delivery : Serializable {
        @SerializedName("type") @JvmField var mType: String? = null
        @SerializedName("serviceType") @JvmField var mServiceType: String? = null
        @SerializedName("segmentType") @JvmField var segmentType: String? = null
        @SerializedName("secureToken") @JvmField var secureToken: String? = null
        @SerializedName("deliveryDate") @JvmField var mDeliveryDate: String? = null
        @SerializedName("barcodeUrl") @JvmField var mBarcodeUrl: String? = null
        @SerializedName("streamUrl") @JvmField var mStreamUrl: String? = null
        @SerializedName("thirdPartyUrl") @JvmField var mThirdPartyUrl: String? = null
        @SerializedName("thirdPartyStatus") @JvmField var mThirdPartyStatus: String? = null
        @SerializedName("upsTrackingNumber") @JvmField var mUPSTrackingNumber: String? = null
        @SerializedName("androidWalletJwt") var androidWalletJwt: String? = null
        @SerializedName("bindingRequired") var bindingRequired: Boolean = false

        val deliveryDate: String? get() = mDeliveryDate
    }

    class SeatAttributes : Serializable {
        @SerializedName("label") var label: SeatAttributeLabel? = null
        @SerializedName("value") @JvmField var value: String? = null
    }

    /** Title of a seat attribute: a known kind (text from resources) or the server's text. */
    class SeatAttributeLabel(@SerializedName("text") val text: String? = null) : Serializable {
        fun toText(resources: Resources): String = text.orEmpty()
    }

    class TicketAction : Serializable {
        @SerializedName("title") var actionTitle: String? = null
        @SerializedName("callbackValue") var callbackValue: String? = null
        @SerializedName("url") var url: String? = null
    }

    class FanInfo : Serializable {
        @SerializedName("id") var id: String? = null
        @SerializedName("title") var title: String? = null
        @SerializedName("firstName") var firstName: String? = null
        @SerializedName("lastName") var lastName: String? = null
    }

    class BreakdownPrice(
        @SerializedName("currency") val currency: String?,
        @SerializedName("amount") val amount: Double,
        @SerializedName("description") val descriptionText: String?,
        @StringRes val descriptionRes: Int?
    ) : Serializable {
        /** Same as [amount]; Java reads it as a field. */
        @JvmField
        val mAmount: Double = amount

        val description: Description?
            get() = when {
                descriptionRes != null -> Description.Specified(descriptionRes)
                descriptionText != null -> Description.Unspecified(descriptionText)
                else -> null
            }

        sealed class Description {
            class Specified(@StringRes val stringRes: Int) : Description()
            class Unspecified(val text: String) : Description()
        }
    }

    class HostVoidedOrder : Serializable {
        @SerializedName("orderId") @JvmField var mOrderId: String? = null
        @SerializedName("eventId") @JvmField var mEventId: String? = null
    }

    class FailedTicket : Serializable {
        @SerializedName("eventId") @JvmField var mEventId: String? = null
        @SerializedName("orderId") @JvmField var mOrderId: String? = null
        @SerializedName("source") var source: EventSource? = null
    }

    companion object {
        private val gson = Gson()

        @JvmStatic
        fun fromJson(json: String?): TmxEventTicketsResponseBody? {
            if (json.isNullOrBlank()) return null
            return try {
                gson.fromJson(json, TmxEventTicketsResponseBody::class.java)
            } catch (e: JsonParseException) {
                null
            }
        }
    }
}
