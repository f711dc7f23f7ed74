/*
 * Turns image responses into image metadata, largest first, keeping only images whose ratio
 * matches the ratio field when there is more than one to choose from.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.area

class DiscoveryImageMetadataMapper {

    private val ratio = "3_2"

    fun mapFromDiscoveryImageDataList(list: List<DiscoveryImageResponse>?): List<DiscoveryImageMetadata>? {
        // A one-element list is kept even if its ratio differs, a null list stays null, and a
        // longer list with no match becomes empty.
        return (if (list != null && list.size > 1) { list.filter { it.ratio == ratio } } else list)
            ?.sortedByDescending { it.area() }?.map { mapFromDiscoveryImageData(it) }
    }

    fun mapFromDiscoveryImageData(response: DiscoveryImageResponse): DiscoveryImageMetadata {
        return DiscoveryImageMetadata(
            url = response.url,
            width = response.width,
            height = response.height,
            ratio = response.ratio,
            fallback = response.fallback,
            domainList = response.domainList
        )
    }
}
