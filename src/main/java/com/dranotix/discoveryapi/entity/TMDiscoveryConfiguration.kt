/*
 * Pairs an API key with the market domain it is used for.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class TMDiscoveryConfiguration (
    val apiKey : String,
    val market : TMMarketDomain
)
