/*
 * Holds an event's end time as date-time and local-date strings, with approximation flags.
 */
package com.dranotix.discoveryapi

data class EventEndResponse(
        var approximate: Boolean = false,
        var dateTime: String? = null,
        var localDate: String? = null,
        var noSpecificTime: Boolean = false
)
