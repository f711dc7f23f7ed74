/*
 * Converts classification responses into DiscoveryClassification models, delegating each level to
 * DiscoveryClassificationItemMapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse

class DiscoveryClassificationMapper(val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper) {

    /**
     * A null list yields null and an empty list yields an empty list. Otherwise each response maps
     * to one model, keeping the original order.
     */
    fun mapFromDiscoveryClassificationDataList(list: List<DiscoveryClassificationResponse>?): List<DiscoveryClassification>? {
        return  list?.map { discoveryClassificationData ->
            mapFromDiscoveryClassificationData(discoveryClassificationData)
        }
    }

    /**
     * genre and subGenre both go through mapFromGenreData, and type and subType both go through
     * mapFromTypeData. primary is copied unchanged into isPrimary.
     */
    fun mapFromDiscoveryClassificationData(classificationData: DiscoveryClassificationResponse):
            DiscoveryClassification {

        return DiscoveryClassification(
                segment = discoveryClassificationItemMapper.mapFromSegmentData(classificationData.segment),
                genre = discoveryClassificationItemMapper.mapFromGenreData(classificationData.genre),
                subGenre = discoveryClassificationItemMapper.mapFromGenreData(classificationData.subGenre),
                type = discoveryClassificationItemMapper.mapFromTypeData(classificationData.type),
                subType = discoveryClassificationItemMapper.mapFromTypeData(classificationData.subType),
                isPrimary = classificationData.primary)
    }
}
