/*
 * Where an event's or ticket's order lives: the primary host system, a team's (Archtics) account
 * system, Microflex, SportXR, or a third party (EventSourceBackend.kt maps a source to its login
 * backend).
 */
package com.dranotix.tickets.eventlist

enum class EventSource {
    HOST,
    ARCHTICS,
    MICROFLEX,
    THIRD_PARTY,
    SPORTXR,
    THIRD_PARTY_AGENT,
    THIRD_PARTY_PRIMARY
}
