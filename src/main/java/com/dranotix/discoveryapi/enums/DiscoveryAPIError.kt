/*
 * The kinds of discovery failure reported by the discovery screens; callers use the names.
 */
package com.dranotix.discoveryapi.enums

enum class DiscoveryAPIError {
    Network,
    EventDetails,
    AttractionDetails,
    VenueDetails,
    Cookies
}
