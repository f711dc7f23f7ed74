/*
 * Bundles an API key, market domain and debug flag into one immutable value.
 */
package com.dranotix.purchase.internal.data.discovery.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class DiscoveryParams(
    val apiKey: String,
    val marketDomain: TMMarketDomain,
    val debug: Boolean
)
