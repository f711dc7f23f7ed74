/*
 * Converts venue detail responses into DiscoveryVenue models for a given market domain, copying
 * fields one by one through null-tolerant lookups so that even a null response yields a venue. The
 * raw id is parsed from the venue URL path where possible and otherwise comes from LegacyIdMapper
 * using the response's references. Image data is handed to DiscoveryImageMetadataMapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

class VenueMapper(
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper
) {

    /**
     * Maps each element with no prismic image. A null list gives null and an empty list gives an
     * empty list.
     */
    fun mapFromDiscoveryVenueDetailsDataList(marketDomain: TMMarketDomain, list: List<DiscoveryVenueDetailsResponse>?): List<DiscoveryVenue>? {
        return list?.map {
            mapFromDiscoveryVenueDetailsData(marketDomain, it)
        }
    }

    /**
     * With a null response, _id is empty and every directly copied field is null. Only _rawId and
     * imageMetadata depend on what the two injected mappers return for null input.
     */
    fun mapFromDiscoveryVenueDetailsData(marketDomain: TMMarketDomain, discoveryVenueDetailsResponse: DiscoveryVenueDetailsResponse?, prismicImage: String? = null): DiscoveryVenue {
        val localizedUrl = discoveryVenueDetailsResponse?.url
        // extractIDFromParameterURL parses the part of the URL after "/venue/". A null at any step
        // of this chain leaves rawId null, which sends the id lookup to the references fallback
        // below.
        val path = localizedUrl?.getPathValue("/venue/")
        val rawId = path?.extractIDFromParameterURL()

        return DiscoveryVenue(
            discoveryID = discoveryVenueDetailsResponse?.id ?: "",
            hostID = rawId
                ?: this.legacyIDMapper.fromReferences(marketDomain, discoveryVenueDetailsResponse?.references),
            name = discoveryVenueDetailsResponse?.name,
            isActive = discoveryVenueDetailsResponse?.active,
            isDiscoverable = discoveryVenueDetailsResponse?.isDiscoverable,
            isTestVenue = discoveryVenueDetailsResponse?.test,
            addressLine1 = discoveryVenueDetailsResponse?.address?.line1,
            addressLine2 = discoveryVenueDetailsResponse?.address?.line2,
            city = discoveryVenueDetailsResponse?.city?.name,
            stateCode = discoveryVenueDetailsResponse?.state?.stateCode,
            postalCode = discoveryVenueDetailsResponse?.postalCode,
            countryCode = discoveryVenueDetailsResponse?.country?.countryCode,
            countryName = discoveryVenueDetailsResponse?.country?.name,
            latitude = discoveryVenueDetailsResponse?.location?.latitude,
            longitude = discoveryVenueDetailsResponse?.location?.longitude,
            timeZone = discoveryVenueDetailsResponse?.timezone,
            distance = discoveryVenueDetailsResponse?.distance,
            type = discoveryVenueDetailsResponse?.type,
            marketList = discoveryVenueDetailsResponse?.markets?.filter { !it?.id.isNullOrBlank() }?.map { market -> market?.id ?: "" },
            dmaList = discoveryVenueDetailsResponse?.dmas?.filter { !it?.id.isNullOrBlank() }?.map { dma -> dma?.id ?: "" },
            generalRules = discoveryVenueDetailsResponse?.generalInfo?.generalRule,
            childRules = discoveryVenueDetailsResponse?.generalInfo?.childRule,
            parkingDetails = discoveryVenueDetailsResponse?.parkingDetail,
            accessibleSeatingDetails = discoveryVenueDetailsResponse?.accessibleSeatingDetail,
            boxOfficeHours = discoveryVenueDetailsResponse?.boxOfficeInfo?.boxOfficeHours,
            boxOfficePhoneNumber = discoveryVenueDetailsResponse?.boxOfficeInfo?.boxOfficePhoneNumber,
            boxOfficePaymentDetails = discoveryVenueDetailsResponse?.boxOfficeInfo?.boxOfficePaymentDetails,
            boxOfficeWillCallDetails = discoveryVenueDetailsResponse?.boxOfficeInfo?.boxOfficeWillCallDetails,
            prismicImage = prismicImage,
            imageMetadataList = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(
                discoveryVenueDetailsResponse?.imageList
            ),
            shareURL = localizedUrl
        )
    }
}
