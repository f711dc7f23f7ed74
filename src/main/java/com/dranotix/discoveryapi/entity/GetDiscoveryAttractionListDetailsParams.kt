/*
 * Wraps optional attraction detail criteria, which default to null when none are given.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria

data class GetDiscoveryAttractionListDetailsParams(
    val criteria: DiscoveryAttractionDetailsCriteria? = null
)
