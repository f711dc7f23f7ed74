/*
 * Converts Discovery API detail responses into the attraction, venue and event models for a given
 * market domain. For attractions and venues it scans the response list for the first entry whose
 * references carry the given id as either the US or UK Ticketmaster id, then copies fields from
 * that entry. LegacyIdMapper derives legacyID from the market domain and those references. Events
 * skip the search and are handed whole to EventMapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue

class DiscoveryAPIResponseMapper(val legacyIDMapper: LegacyIdMapper,
                                 val eventMapper: EventMapper) {

    /**
     * Never returns null. When list is null or nothing matches, the attraction is still built with
     * id set to an empty string and every copied field null. legacyID is then whatever
     * fromReferences gives for null references.
     */
    fun fromDiscoveryAttractionResponse(list: List<DiscoveryAttractionDetailsResponse>?,
                                        id: String, marketDomain: TMMarketDomain): DiscoveryAttraction {

        // The id is compared against the reference ids, not the response's own id. A caller
        // holding a US or UK reference id therefore gets back the response's id field as the
        // result id.
        val match: DiscoveryAttractionDetailsResponse? =
            list?.find { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }
        // classificationData, image and information are always null here; only fields present on
        // the details response are copied.
        return DiscoveryAttraction(
                discoveryID = match?.id ?: "",
                hostID = legacyIDMapper.fromReferences(marketDomain, match?.references),
                name =  match?.name,
                isActive = match?.active,
                isDiscoverable = match?.isDiscoverable,
                isTestAttraction = match?.test,
                type = match?.type,
                locale = match?.locale,
                classificationList = null,
                imageMetadataList = null,
                prismicImage = null,
                shareURL = match?.url)
    }

    /**
     * Uses the same lookup and empty-id fallback as fromDiscoveryAttractionResponse. Nested
     * address, city, state, country, location, general-info and box-office objects are flattened
     * into top-level venue fields, and a null nested object leaves all its fields null.
     */
    fun fromDiscoveryVenueResponse(list: List<DiscoveryVenueDetailsResponse>?,
                                   id: String, marketDomain: TMMarketDomain): DiscoveryVenue {

        val match: DiscoveryVenueDetailsResponse? =
                list?.find { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }
        // imageList, upcomingEvents, markets and dmas are always null in the result.
        return DiscoveryVenue(
                discoveryID = match?.id ?: "",
                hostID = legacyIDMapper.fromReferences(marketDomain, match?.references),
                name = match?.name,
                isActive = match?.active,
                isDiscoverable = match?.isDiscoverable,
                isTestVenue = match?.test,
                addressLine1 = match?.address?.line1,
                addressLine2 = match?.address?.line2,
                city = match?.city?.name,
                stateCode = match?.state?.stateCode,
                postalCode = match?.postalCode,
                countryCode = match?.country?.countryCode,
                countryName = match?.country?.name,
                latitude = match?.location?.latitude,
                longitude = match?.location?.longitude,
                timeZone = match?.timezone,
                distance = match?.distance,
                type = match?.type,
                imageMetadataList = null,
                prismicImage = null,
                generalRules = match?.generalInfo?.generalRule,
                childRules = match?.generalInfo?.childRule,
                parkingDetails = match?.parkingDetail,
                accessibleSeatingDetails = match?.accessibleSeatingDetail,
                boxOfficeHours = match?.boxOfficeInfo?.boxOfficeHours,
                boxOfficePhoneNumber = match?.boxOfficeInfo?.boxOfficePhoneNumber,
                boxOfficePaymentDetails = match?.boxOfficeInfo?.boxOfficePaymentDetails,
                boxOfficeWillCallDetails = match?.boxOfficeInfo?.boxOfficeWillCallDetails,
                marketList = null,
                dmaList = null,
                shareURL = match?.url)
    }

    /**
     * Takes a single response body with no id search and delegates the whole conversion to
     * EventMapper, passing the market domain first.
     */
    fun fromDiscoveryEventResponse(body: DiscoveryEventDetailsResponse,
                                   marketDomain: TMMarketDomain): DiscoveryEvent {
        return eventMapper.mapFromDiscoveryEventDetailsData(marketDomain, body)
    }
}
