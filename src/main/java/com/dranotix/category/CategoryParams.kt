/*
 * Immutable holder of language, category URL and market; data class equality compares all three.
 */
package com.dranotix.category

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class CategoryParams(
    val language: String,
    val categoryUrl: String,
    val market: TMMarketDomain
)
