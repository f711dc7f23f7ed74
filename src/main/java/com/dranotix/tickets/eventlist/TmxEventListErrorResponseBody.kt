/*
 * Gson model of an event-list error reply, read from the JSON field alert_messages; when that
 * field is absent it stays null.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

@StabilityInferred(parameters = 0)
data class TmxEventListErrorResponseBody(@SerializedName("alert_messages") val alertMessages: List<TmxAlertMessageResponseObject>? = null)
