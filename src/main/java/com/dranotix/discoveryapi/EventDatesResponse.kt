/*
 * Groups an event's date details, nesting access, start, end and status objects that Gson fills
 * from matching JSON keys.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName

data class EventDatesResponse(
        var id: String? = null,
        @SerializedName("access")
        var access: AccessResponse? = null,
        var start:  EventStartResponse? = null,
        var end: EventEndResponse? = null,
        var timezone: String? = null,
        var status: EventStatusResponse? = null,
        var spanMultipleDays: Boolean = false) {
}
