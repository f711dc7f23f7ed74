/*
 * Holds an event's start as raw strings plus flags for undetermined dates or times, each
 * defaulting to false.
 */
package com.dranotix.discoveryapi

data class EventStartResponse(
        var dateTime: String? = null,
        var localDate: String? = null,
        var localTime: String? = null,
        var dateTBD: Boolean = false,
        var dateTBA: Boolean = false,
        var timeTBA: Boolean = false,
        var noSpecificTime: Boolean = false
)
