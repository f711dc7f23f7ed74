/*
 * Builds a DiscoveryEvent from one event details response by copying flat fields directly and
 * handing nested parts to the injected sub-mappers. The market domain goes to the mappers that
 * need it: legacy ID, attractions and venues. A null response still produces an event. Its id and
 * name are empty strings, and every other field comes from optional chains or from whatever each
 * sub-mapper returns for null input.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent

/**
 * Every sub-mapper comes from the constructor, so the caller wires the whole mapper graph.
 * EventListMapper uses one shared instance for each event in a list.
 */
class EventMapper(
    private val attractionMapper: AttractionMapper,
    private val venueMapper: VenueMapper,
    private val imageMetadataMapper: DiscoveryImageMetadataMapper,
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryDateRangeMapper: DiscoveryDateRangeMapper,
    private val priceRangeMapper: DiscoveryPriceRangeMapper,
    private val promoterMapper: DiscoveryPromoterMapper,
    private val legacyIDMapper: LegacyIdMapper
) {

    /**
     * Accepts a null response and never returns null. The legacy ID is always a string because
     * LegacyIdMapper falls back to an empty string when no reference matches the market.
     */
    fun mapFromDiscoveryEventDetailsData(
        marketDomain: TMMarketDomain,
        response: DiscoveryEventDetailsResponse?
    ): DiscoveryEvent {
        // Date, status and extension fields stay null whenever any link in their response chain is
        // missing. Only id, name and legacyID are given non-null defaults.
        return DiscoveryEvent(
            discoveryID = response?.id ?: "",
            name = response?.name ?: "",
            hostID = legacyIDMapper.fromReferences(marketDomain, response?.references),
            startDate = response?.eventDatesResponse?.start?.dateTime,
            localStartDate = response?.eventDatesResponse?.start?.localDate,
            localStartTime = response?.eventDatesResponse?.start?.localTime,
            endDate = response?.eventDatesResponse?.end?.dateTime,
            localEndDate = response?.eventDatesResponse?.end?.localDate,
            timeZone = response?.eventDatesResponse?.timezone,
            spanMultipleDays = response?.eventDatesResponse?.spanMultipleDays,
            dateTBA = response?.eventDatesResponse?.start?.dateTBA,
            dateTBD = response?.eventDatesResponse?.start?.dateTBD,
            timeTBA = response?.eventDatesResponse?.start?.timeTBA,
            noSpecificTime = response?.eventDatesResponse?.start?.noSpecificTime,
            isActive = response?.isActive,
            isVisible = response?.isVisible,
            isDiscoverable = response?.isDiscoverable,
            isTestEvent = response?.test,
            onSaleStatusCode = response?.onSaleStatusCode,
            type = response?.type,
            hostEventType = response?.eventExtensions?.discoveryTicketMasterExtension?.hostSettings?.eventType,
            seriesMaster = response?.eventExtensions?.discoveryTicketMasterExtension?.hostSettings?.seriesMaster,
            domain = response?.domain,
            locale = response?.locale,
            info = response?.info,
            notes = response?.pleaseNote,
            externalURL = response?.url,
            resaleSoftLanding = response?.eventExtensions?.discoveryTicketMasterExtension?.displaySettings?.isResaleSoftLanding,
            distance = response?.distance,
            visibilityDateRange = discoveryDateRangeMapper.mapFromPublicSalesData(response?.visibilityDateRange),
            publicOnSaleDateRange = discoveryDateRangeMapper.mapFromPublicSalesData(response?.sales?.publicSales),
            presaleDateRangeArray = discoveryDateRangeMapper.mapFromPublicSalesDataList(response?.sales?.preSalesDateRangeList),
            priceRangeList = priceRangeMapper.mapFromPriceRangeDataList(response?.priceRanges),
            promoter = promoterMapper.mapFromPromoterData(response?.promoter),
            classificationList = discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(response?.classifications),
            imageMetadataList = imageMetadataMapper.mapFromDiscoveryImageDataList(response?.images),
            attractions = response?.embeddedContainer?.discoveryAttractionItemList?.let {
                // Attractions are mapped only when the embedded attraction list exists, otherwise
                // the field is null. Venues, by contrast, always go through their mapper, even
                // with a null list. No prismic image is passed for the attractions of an event.
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                    marketDomain = marketDomain,
                    discoveryAttractionDetailsDataList = it,
                    prismicImage = null
                )
            },
            venues = venueMapper.mapFromDiscoveryVenueDetailsDataList(marketDomain, response?.embeddedContainer?.discoveryVenueItemList)
        )
    }

}
