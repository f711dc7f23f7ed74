/*
 * Converts classification data into DiscoveryClassification entities, with each level of the
 * hierarchy converted by the injected item mapper. The list method maps element by element and
 * returns null for a null list.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryClassification
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData

class DiscoveryClassificationMapper(
    private val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper
) {

    fun mapFromDiscoveryClassificationDataList(discoveryClassificationDataList: List<DiscoveryClassificationData>?): List<DiscoveryClassification>? {
        return discoveryClassificationDataList?.map { mapFromDiscoveryClassificationData(it) }
    }

    fun mapFromDiscoveryClassificationData(discoveryClassificationData: DiscoveryClassificationData): DiscoveryClassification {
        // Genre and sub-genre share the genre conversion, and type and subtype share the type
        // conversion. The primary flag is copied unchanged. Arguments are positional, so this
        // order must match the entity's constructor.
        return DiscoveryClassification(
            discoveryClassificationItemMapper.mapFromSegmentData(discoveryClassificationData.segment()),
            discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.genre()),
            discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.subGenre()),
            discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.type()),
            discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.subtype()),
            discoveryClassificationData.primary()
        )
    }
}
