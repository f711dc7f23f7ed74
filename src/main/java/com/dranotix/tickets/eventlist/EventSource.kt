/*
 * Where an event's or ticket's order lives: the primary host system, a team's (Archtics) account
 * system, Microflex, SportXR, or a third party. toBackendName() gives the login backend whose
 * token reaches that source; third-party sources have none.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.TMLoginApi

enum class EventSource {
    HOST,
    ARCHTICS,
    MICROFLEX,
    THIRD_PARTY,
    SPORTXR,
    THIRD_PARTY_AGENT,
    THIRD_PARTY_PRIMARY
}

fun EventSource.toBackendName(): TMLoginApi.BackendName? = when (this) {
    EventSource.HOST -> TMLoginApi.BackendName.HOST
    EventSource.ARCHTICS -> TMLoginApi.BackendName.ARCHTICS
    EventSource.MICROFLEX -> TMLoginApi.BackendName.MICROFLEX
    EventSource.SPORTXR -> TMLoginApi.BackendName.SPORTXR
    EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY -> null
}
