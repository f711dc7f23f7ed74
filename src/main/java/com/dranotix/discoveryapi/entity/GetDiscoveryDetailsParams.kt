/*
 * Groups an id, TMDiscoveryParams, criteria defaulting to null, and a prismicImage that is
 * nullable yet must be passed explicitly.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams

data class GetDiscoveryDetailsParams(
    val id: String,
    val criteria: DiscoveryAttractionDetailsCriteria? = null,
    val discoveryParams: TMDiscoveryParams,
    val prismicImage: String? = null
)
