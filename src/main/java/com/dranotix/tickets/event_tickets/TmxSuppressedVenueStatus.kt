/*
 * Tells whether a venue is suppressed, with an optional app name and link when it is.
 */
package com.dranotix.tickets.event_tickets

sealed class TmxSuppressedVenueStatus {
    data object TmxNotSuppressedVenueStatus : TmxSuppressedVenueStatus()
    data class TmxSuppressedVenue(val appName: String?, val appUrl: String?) : TmxSuppressedVenueStatus()
}
