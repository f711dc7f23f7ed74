/*
 * Holds a seat's restrictions as a nullable list of label and value text pairs.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TMXSeatData(val seatRestrictions: List<SeatRestriction>?) {
    @StabilityInferred(parameters = 0)
    data class SeatRestriction(val label: String, val value: String)
}
