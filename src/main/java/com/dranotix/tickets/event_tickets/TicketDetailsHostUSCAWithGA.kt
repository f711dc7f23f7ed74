/*
 * Carries a single section string for a ticket's details.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TicketDetailsHostUSCAWithGA(
    val section: String
)
