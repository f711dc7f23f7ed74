/*
 * Converts attraction detail data into DiscoveryAttraction entities, handing images and
 * classifications to the two injected mappers. The list method maps each element through the
 * single-item method. The single-item method calls each sub-mapper's list method on the matching
 * field.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryAttraction
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData

class AttractionMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper
) {

    /**
     * A null list yields null, not an empty list; otherwise the output keeps input order, one
     * entry per element.
     */
    fun mapFromDiscoveryAttractionDetailsDataList(discoveryAttractionDetailsDataList: List<DiscoveryAttractionDetailsData>?): List<DiscoveryAttraction>? {
        return discoveryAttractionDetailsDataList?.map { mapFromDiscoveryAttractionDetailsData(it) }
    }

    fun mapFromDiscoveryAttractionDetailsData(discoveryAttractionDetailsData: DiscoveryAttractionDetailsData): DiscoveryAttraction {
        // Arguments are positional, so their order must follow DiscoveryAttraction's constructor.
        // A null id becomes an empty string, and every other field is passed on without null
        // substitution.
        return DiscoveryAttraction(
            discoveryAttractionDetailsData.id() ?: "",
            discoveryAttractionDetailsData.legacyId(),
            discoveryAttractionDetailsData.name(),
            discoveryAttractionDetailsData.active(),
            discoveryAttractionDetailsData.isDiscoverable,
            discoveryAttractionDetailsData.test(),
            discoveryAttractionDetailsData.type(),
            discoveryAttractionDetailsData.locale(),
            discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(discoveryAttractionDetailsData.images()),
            discoveryClassificationMapper
                .mapFromDiscoveryClassificationDataList(discoveryAttractionDetailsData.classification())
        )
    }
}
