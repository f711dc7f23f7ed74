/*
 * Converts image data into DiscoveryImageMetadata field by field. The list method returns null for
 * a null list and otherwise gives one entry per image, in order.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryImageMetadata
import com.dranotix.voltron.datamodel.common.DiscoveryImageData

class DiscoveryImageMetadataMapper {

    fun mapFromDiscoveryImageDataList(discoveryImageDataList: List<DiscoveryImageData>?): List<DiscoveryImageMetadata>? {
        return discoveryImageDataList?.map { mapFromDiscoveryImageData(it) }
    }

    fun mapFromDiscoveryImageData(image: DiscoveryImageData): DiscoveryImageMetadata {
        // Arguments are positional, so their order must match DiscoveryImageMetadata's parameters.
        return DiscoveryImageMetadata(
            image.url(),
            image.width(),
            image.height(),
            image.ratio(),
            image.fallback(),
            image.domainList()
        )
    }
}
