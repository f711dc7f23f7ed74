/*
 * Pairs a result type with its string payload for the delegate's LiveData.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class JumpToOrderOrEventResult(val resultType: JumpToOrderOrEventResultType, val result: String)
