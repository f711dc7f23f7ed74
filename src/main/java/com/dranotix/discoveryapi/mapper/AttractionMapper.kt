/*
 * Converts attraction detail responses into DiscoveryAttraction models, handing images,
 * classifications and legacy IDs to the injected mappers. The list method filters out null entries
 * and sends each remaining one through the single-item method, so all field mapping lives there.
 * The caller's prismic image fills the prismicImage field, while locale is copied from the
 * response.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

class AttractionMapper(private val discoveryClassificationMapper: DiscoveryClassificationMapper,
                                private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
                                private val legacyIDMapper: LegacyIdMapper) {

    fun mapFromDiscoveryAttractionDetailsDataList(marketDomain: TMMarketDomain, discoveryAttractionDetailsDataList: List<DiscoveryAttractionDetailsResponse?>, prismicImage: String?):
            List<DiscoveryAttraction> {
        // Null responses are dropped rather than mapped, so the result may be shorter than the
        // input: [a, null, b] gives two attractions.
        return discoveryAttractionDetailsDataList.mapNotNull { discoveryAttractionDetailsData ->
            discoveryAttractionDetailsData?.let {
                mapFromDiscoveryAttractionDetailsData(marketDomain, it, prismicImage)
            }
        }
    }

    fun mapFromDiscoveryAttractionDetailsData(marketDomain: TMMarketDomain?, discoveryAttractionDetailsData: DiscoveryAttractionDetailsResponse, prismicImage: String?):
            DiscoveryAttraction {
        // A null url skips the artist path lookup entirely and leads straight to the
        // legacy-reference fallback below.
        val artist = discoveryAttractionDetailsData.url?.let { it.getPathValue("/artist/") }

        // Prefer the ID from the artist URL, fall back to the legacy references
        val artistId = artist?.let { it.extractIDFromParameterURL() }
        // The market domain is only consulted on this fallback path.
        val hostId = artistId ?: legacyIDMapper.fromReferences(marketDomain, discoveryAttractionDetailsData.references)
        return DiscoveryAttraction(discoveryAttractionDetailsData.id,
                hostId,
                discoveryAttractionDetailsData.name,
                discoveryAttractionDetailsData.active,
                discoveryAttractionDetailsData.isDiscoverable,
                discoveryAttractionDetailsData.test,
                discoveryAttractionDetailsData.type,
                discoveryAttractionDetailsData.locale,
                prismicImage,
                discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(discoveryAttractionDetailsData.images),
                discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(discoveryAttractionDetailsData.classifications),
                discoveryAttractionDetailsData.url
        )
    }

}
