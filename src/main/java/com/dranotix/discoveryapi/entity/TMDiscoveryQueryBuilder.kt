/*
 * Collects optional Discovery API search filters in a chained Builder, freezes them into a
 * TMDiscoveryQueryBuilder, and turns them into a flat map of query parameter names to string
 * values with toMap. Callers set values through Builder methods, call build, then call toMap.
 * build reads each Builder field once, so later Builder changes do not reach a query that is
 * already built. toMap emits only values that are set and non-empty, joins id lists with commas,
 * formats dates as strings, falls back to a page size of 20, and always adds three fixed
 * parameters. The companion object holds the parameter names, and the two enums hold the accepted
 * sort and source strings.
 */
package com.dranotix.discoveryapi.entity

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import com.dranotix.discoveryapi.models.DiscoveryLocationQuery
import com.dranotix.discoveryapi.utils.getISO8601GMTStringFromDate
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Every field is read from the Builder once, at construction, so the instance keeps a fixed set of
 * filters. List and object fields hold the same references the Builder held.
 */
class TMDiscoveryQueryBuilder(val builder: Builder) {

    // Event & Attraction Ids
    private val entityIds: List<String>? = builder.entityIds
    private val attractionIds: List<String>? = builder.attractionIds
    private val classificationIds: List<String>? = builder.classificationIds

    // Country and venue info
    private val countryCode: String? = builder.countryCode
    private val currentPage: Int? = builder.currentPage
    private val location: DiscoveryLocationQuery? = builder.location
    private val dmaId: Int? = builder.dmaId

    private val endDate: Date? = builder.endDate
    private val eventIds: List<String>? = builder.eventIds
    private val keyword: String? = builder.keyword

    // Filters
    private val shouldIncludeTBA: Boolean? = builder.shouldIncludeTBA
    private val shouldIncludeTBD: Boolean? = builder.shouldIncludeTBD
    private val shouldIncludeTestEvents: Boolean? = builder.shouldIncludeTestEvents
    private val marketId: Int? = builder.marketId

    private val onSaleStartDateTime: Date? = builder.onSaleStartDateTime
    private val onSaleEndDateTime: Date? = builder.onSaleEndDateTime
    private val onSaleAfterDateTime: Date? = builder.onSaleAfterDateTime

    private val postalCode: String? = builder.postalCode
    private val promoterId: Int? = builder.promoterId

    private val pageSize: Int? = builder.pageSize // default = 20
    private val sortBy: SortBy? = builder.sortBy
    private val source: Source? = builder.source
    private val resource: String? = builder.resource

    // dates
    private val startDate: Date? = builder.startDate

    // state code
    private val stateCode: String? = builder.stateCode
    private val locale: String? = builder.locale
    private val venueIds: List<String>? = builder.venueIds

    /**
     * Builds the Discovery API query parameters from the set values. Empty strings and lists are
     * skipped, and the page size falls back to [DEFAULT_PAGE_SIZE] when unset or not positive.
     */
    fun toMap(): Map<String, String> {
        // A HashMap keeps no key order, so whatever turns this map into a request gets the
        // parameters in no particular order.
        val params = HashMap<String, String>()
        // Only startDate goes through this formatter, which pins the zone to UTC and writes a
        // literal Z. A moment at 14:30:05 UTC ends in "T14:30:05Z" whatever the device zone is.
        val dateFormat8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // No time zone is set here, so the device default zone decides the calendar day. A moment
        // shortly after midnight UTC can therefore format as the previous day on a device behind
        // UTC.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // A null or empty list adds nothing, while ["a", "b"] becomes "a,b". The entries
        // themselves are neither trimmed nor checked.
        entityIds?.takeIf { it.isNotEmpty() }?.let {
            params[ENTITY_ID] = it.joinToString(separator = ",")
        }

        attractionIds?.takeIf { it.isNotEmpty() }?.let {
            params[ATTRACTION_ID] = it.joinToString(separator = ",")
        }

        classificationIds?.takeIf { it.isNotEmpty() }?.let {
            params[CLASSIFICATION_ID] = it.joinToString(separator = ",")
        }

        countryCode?.takeIf { it.isNotEmpty() }?.let {
            params[COUNTRY_CODE] = it
        }

        // Any Int is sent unchanged, including 0 or a negative number, because unlike pageSize
        // there is no fallback.
        currentPage?.let {
            params[CURRENT_PAGE] = it.toString()
        }

        location?.let {
            // Latitude and longitude are joined by a comma and a space, so a point at 40.7 and
            // -74.0 becomes "40.7, -74.0". Radius and unit come from the same object, so all three
            // keys are written together or not at all.
            val locationText = "${it.geoPoint.latitude}, ${it.geoPoint.longitude}"
            params[LAT_LONG] = locationText
            params[RADIUS] = it.radius.toString()
            params[UNIT] = it.unit.value
        }

        dmaId?.let {
            params[DMA_ID] = it.toString()
        }

        endDate?.let {
            // endDate and the two on-sale bounds go through the shared helper rather than the
            // local UTC formatter used for startDate.
            params[END_DATE] = it.getISO8601GMTStringFromDate()
        }

        // EVENT_ID and ENTITY_ID are both "id". This step runs after the entityIds step, so when
        // both lists are non-empty the event ids replace the entity ids in the map.
        eventIds?.takeIf { it.isNotEmpty() }?.let {
            params[EVENT_ID] = it.joinToString(separator = ",")
        }

        keyword?.takeIf { it.isNotEmpty() }?.let {
            params[KEYWORD] = it
        }

        // Only true adds the flag with the value "yes". False and null both leave the key out, so
        // these three filters are never sent as an explicit no.
        shouldIncludeTBA?.let {
            if (it) {
                params[INCLUDE_TBA] = "yes"
            }
        }

        shouldIncludeTBD?.let {
            if (it) {
                params[INCLUDE_TBD] = "yes"
            }
        }

        shouldIncludeTestEvents?.let {
            if (it) {
                params[INCLUDE_TEST] = "yes"
            }
        }

        marketId?.let {
            params[MARKET_ID] = it.toString()
        }

        onSaleStartDateTime?.let {
            params[ONSALE_START] = it.getISO8601GMTStringFromDate()
        }

        // Only the day part is sent, taken from the device-zone formatter. The other two on-sale
        // bounds go through the helper instead.
        onSaleAfterDateTime?.let {
            params[ONSALE_AFTER] = dateFormat.format(it)
        }

        onSaleEndDateTime?.let {
            params[ONSALE_END] = it.getISO8601GMTStringFromDate()
        }

        // Empty strings are skipped the same as null, but a string of spaces is not empty and is
        // sent as is. The same rule applies to every string field below.
        postalCode?.takeIf { it.isNotEmpty() }?.let {
            params[POSTAL_CODE] = it
        }

        promoterId?.let {
            params[PROMOTER_ID] = it.toString()
        }

        // takeIf turns 0 and negative sizes into null so that the elvis branch writes the default:
        // null, 0 or -5 all give "20", while 50 gives "50". The let block ends in an assignment
        // and yields Unit rather than null, so run fires only in the null case.
        pageSize?.takeIf { it > 0 }?.let {
            params[PAGE_SIZE] = it.toString()
        } ?: run {
            params[PAGE_SIZE] = DEFAULT_PAGE_SIZE.toString()
        }

        // Sends the enum's value string, so DATE_ASC gives "date,asc".
        sortBy?.let {
            params[SORT_BY] = it.value
        }

        source?.let {
            params[SOURCE] = it.value
        }

        resource?.takeIf { it.isNotEmpty() }?.let {
            params[RESOURCE] = it
        }

        startDate?.let {
            params[START_DATE] = dateFormat8601.format(it)
        }

        stateCode?.takeIf { it.isNotEmpty() }?.let {
            params[STATE_CODE] = it
        }

        locale?.takeIf { it.isNotEmpty() }?.let {
            params[LOCALE] = it
        }

        venueIds?.takeIf { it.isNotEmpty() }?.let {
            params[VENUE_ID] = it.joinToString(separator = ",")
        }

        // Extra params
        params[VIEW] = "internal"
        // These keys are written last and unconditionally, and no Builder field maps to them, so
        // every map carries them with these exact values.
        params[EXTENSIONS] = "ticketmaster"
        params[CLIENT_VISIBILITY] = "tmol,harrypotter"

        return params
    }

    /**
     * Mutable holder for the filters. Each setter stores its argument and returns the same Builder
     * through apply, so calls chain and a later call for the same field overwrites the earlier
     * one. Setters take only non-null values, so once a field is set, the setters cannot clear it.
     */
    class Builder {
        // Event & Attraction Ids
        internal var entityIds: List<String>? = null
        internal var attractionIds: List<String>? = null
        internal var classificationIds: List<String>? = null

        // Country and venue info
        internal var countryCode: String? = null
        internal var currentPage: Int? = null
        internal var location: DiscoveryLocationQuery? = null
        internal var dmaId: Int? = null

        // Dates
        internal var endDate: Date? = null
        internal var eventIds: List<String>? = null
        internal var keyword: String? = null

        // Filters
        internal var shouldIncludeTBA: Boolean? = null
        internal var shouldIncludeTBD: Boolean? = null
        internal var shouldIncludeTestEvents: Boolean? = null
        internal var marketId: Int? = null

        internal var onSaleStartDateTime: Date? = null
        internal var onSaleEndDateTime: Date? = null
        internal var onSaleAfterDateTime: Date? = null

        internal var postalCode: String? = null
        internal var promoterId: Int? = null

        internal var pageSize: Int? = null // default = 20
        internal var sortBy: SortBy? = null
        internal var source: Source? = null
        internal var resource: String? = null

        // Dates
        internal var startDate: Date? = null

        // state code
        internal var stateCode: String? = null
        internal var locale: String? = null
        internal var venueIds: List<String>? = null

        /**
         * Every field starts as null, so toMap on a fresh build emits only the default page size
         * and the three fixed parameters.
         */
        constructor()

        fun currentPage(currentPage: Int) = apply { this.currentPage = currentPage }
        fun dmaId(dmaId: Int) = apply { this.dmaId = dmaId }
        fun shouldIncludeTBA(shouldIncludeTBA: Boolean) = apply { this.shouldIncludeTBA = shouldIncludeTBA }
        fun shouldIncludeTBD(shouldIncludeTBD: Boolean) = apply { this.shouldIncludeTBD = shouldIncludeTBD }
        fun shouldIncludeTestEvents(shouldIncludeTestEvents: Boolean) = apply { this.shouldIncludeTestEvents = shouldIncludeTestEvents }
        fun marketId(marketId: Int) = apply { this.marketId = marketId }
        fun promoterId(promoterId: Int) = apply { this.promoterId = promoterId }
        fun pageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        /**
         * Copies each field of a built query back into a new Builder so it can be changed and
         * rebuilt without touching the original. Lists and other objects are the same references,
         * not copies.
         */
        constructor(tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder) {
            this.entityIds = tmDiscoveryQueryBuilder.entityIds
            this.attractionIds = tmDiscoveryQueryBuilder.attractionIds
            this.classificationIds = tmDiscoveryQueryBuilder.classificationIds

            this.countryCode = tmDiscoveryQueryBuilder.countryCode
            this.currentPage = tmDiscoveryQueryBuilder.currentPage
            this.location = tmDiscoveryQueryBuilder.location
            this.dmaId = tmDiscoveryQueryBuilder.dmaId

            this.endDate = tmDiscoveryQueryBuilder.endDate
            this.eventIds = tmDiscoveryQueryBuilder.eventIds
            this.keyword = tmDiscoveryQueryBuilder.keyword

            this.shouldIncludeTBA = tmDiscoveryQueryBuilder.shouldIncludeTBA
            this.shouldIncludeTBD = tmDiscoveryQueryBuilder.shouldIncludeTBD
            this.shouldIncludeTestEvents = tmDiscoveryQueryBuilder.shouldIncludeTestEvents
            this.marketId = tmDiscoveryQueryBuilder.marketId

            this.onSaleStartDateTime = tmDiscoveryQueryBuilder.onSaleStartDateTime
            this.onSaleEndDateTime = tmDiscoveryQueryBuilder.onSaleEndDateTime
            this.onSaleAfterDateTime = tmDiscoveryQueryBuilder.onSaleAfterDateTime

            this.postalCode = tmDiscoveryQueryBuilder.postalCode
            this.promoterId = tmDiscoveryQueryBuilder.promoterId

            this.pageSize = tmDiscoveryQueryBuilder.pageSize // default = 20
            this.sortBy = tmDiscoveryQueryBuilder.sortBy
            this.source = tmDiscoveryQueryBuilder.source
            this.resource = tmDiscoveryQueryBuilder.resource

            this.startDate = tmDiscoveryQueryBuilder.startDate

            this.stateCode = tmDiscoveryQueryBuilder.stateCode
            this.locale = tmDiscoveryQueryBuilder.locale
            this.venueIds = tmDiscoveryQueryBuilder.venueIds
        }

        // region Builder Set Methods
        fun attractionIds(attractionIds: List<String>) = apply { this.attractionIds = attractionIds }
        fun classificationIds(classificationIds: List<String>) = apply { this.classificationIds = classificationIds }
        fun countryCode(countryCode: String) = apply { this.countryCode = countryCode }
        fun endDate(endDate: Date) = apply { this.endDate = endDate }
        fun entityIds(entityIds: List<String>) = apply { this.entityIds = entityIds }
        fun eventIds(eventIds: List<String>) = apply { this.eventIds = eventIds }
        fun keyword(keyword: String) = apply { this.keyword = keyword }
        fun locale(locale: String) = apply { this.locale = locale }
        fun location(location: DiscoveryLocationQuery) = apply { this.location = location }
        fun onSaleAfterDateTime(onSaleAfterDateTime: Date) = apply { this.onSaleAfterDateTime = onSaleAfterDateTime }
        fun onSaleEndDateTime(onSaleEndDateTime: Date) = apply { this.onSaleEndDateTime = onSaleEndDateTime }
        fun onSaleStartDateTime(onSaleStartDateTime: Date) = apply { this.onSaleStartDateTime = onSaleStartDateTime }
        fun postalCode(postalCode: String) = apply { this.postalCode = postalCode }
        fun resource(resource: String) = apply { this.resource = resource }
        fun sortBy(sortBy: SortBy) = apply { this.sortBy = sortBy }
        fun source(source: Source) = apply { this.source = source }
        fun startDate(startDate: Date) = apply { this.startDate = startDate }
        fun stateCode(stateCode: String) = apply { this.stateCode = stateCode }
        fun venueIds(venueIds: List<String>) = apply { this.venueIds = venueIds }
        // endregion

        fun build(): TMDiscoveryQueryBuilder = TMDiscoveryQueryBuilder(this)
    }

    /**
     * These parameter names are the keys toMap writes. EVENT_ID and ENTITY_ID share one name, so
     * they compete for a single map entry.
     */
    companion object {
        // default values
        const val DEFAULT_PAGE_SIZE = 20

        // query keys
        const val CURRENT_PAGE = "page"
        const val PAGE_SIZE = "size"
        const val ENTITY_ID = "id"
        const val EVENT_ID = "id"
        const val VENUE_ID = "venueId"
        const val ATTRACTION_ID = "attractionId"
        const val CLASSIFICATION_ID = "classificationId"
        const val COUNTRY_CODE = "countryCode"
        const val DMA_ID = "dmaId"
        const val END_DATE = "endDateTime"
        const val KEYWORD = "keyword"
        const val INCLUDE_TBA = "includeTBA"
        const val INCLUDE_TBD = "includeTBD"
        const val INCLUDE_TEST = "includeTest"
        const val LAT_LONG = "latlong"
        const val RADIUS = "radius"
        const val UNIT = "unit"
        const val MARKET_ID = "marketId"
        const val ONSALE_START = "onsaleStartDateTime"
        const val ONSALE_END = "onsaleEndDateTime"
        const val ONSALE_AFTER = "onsaleOnAfterStartDate"
        const val POSTAL_CODE = "postalCode"
        const val PROMOTER_ID = "promoterId"
        const val SORT_BY = "sort"
        const val SOURCE = "source"
        const val RESOURCE = "resource"
        const val START_DATE = "startDateTime"
        const val STATE_CODE = "stateCode"
        const val LOCALE = "locale"
        const val VIEW = "view"
        const val EXTENSIONS = "extensions"
        const val CLIENT_VISIBILITY = "clientVisibility"
    }

    // enum class to handle the sort values
    enum class SortBy(val value: String) {
        /**
         * Each value is the exact string toMap writes under the sort key. Multi-field entries list
         * their fields before the direction, as in "name,date,asc".
         */
        NAME_ASC("name,asc"),
        NAME_DESC("name,desc"),
        DATE_ASC("date,asc"),
        DATE_DESC("date,desc"),
        RELEVANCE_ASC("relevance,asc"),
        RELEVANCE_DESC("relevance,desc"),
        DISTANCE_ASC("distance,asc"),
        NAME_DATE_ASC("name,date,asc"),
        NAME_DATE_DESC("name,date,desc"),
        DATE_NAME_ASC("date,name,asc"),
        DATE_NAME_DESC("date,name,desc"),
        ONSALE_START_DATE_ASC("onsaleStartDate,asc")
    }

    // enum class to handle the source values
    enum class Source(val value: String) {
        /**
         * toMap writes value under the source key, so UNIVERSE gives "universe".
         */
        UNIVERSE("universe"),
        TICKET_WEB("ticketweb"),
        TICKETMASTER("ticketmaster"),
        FRONT_GATE("frontgate"),
        TMR("tmr")
    }
}
