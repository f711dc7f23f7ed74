/*
 * Chooses which stored reference ID to expose as an event's legacy ID for the current market.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

class LegacyIdMapper {
    fun fromReferences(currentMarket: TMMarketDomain?, response: DiscoveryReferencesResponse?): String {
        // UK and IE prefer the UK ID and fall back to the US ID. All other markets use the reverse
        // order. If both IDs are missing, the result is an empty string.
        return when (currentMarket) {
            TMMarketDomain.UK -> {
                response?.ticketmasterUKID ?: response?.ticketmasterUSID
            }
            TMMarketDomain.IE -> {
                response?.ticketmasterUKID ?: response?.ticketmasterUSID
            }
            else -> {
                response?.ticketmasterUSID ?: response?.ticketmasterUKID
            }
        } ?: ""
    }
}
