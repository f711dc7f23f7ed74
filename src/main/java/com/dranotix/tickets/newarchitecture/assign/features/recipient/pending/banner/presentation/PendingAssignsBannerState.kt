/*
 * Holds the banner's display state: a pending item count, an optional error message and a
 * navigation target, which default to zero, null and Idle.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

data class PendingAssignsBannerState(
    val itemsCount: Int = 0,
    val errorMsg: String? = null,
    val navigation: Navigation = Navigation.Idle
) {

    /**
     * Idle means no navigation is requested, and only the details target carries the event, assign
     * and source strings.
     */
    sealed class Navigation {

        object Idle : Navigation()

        object ToPendingAssignsList : Navigation()

        data class ToPendingAssignDetails(
            val eventId: String,
            val assignId: String,
            val source: String
        ) : Navigation()
    }
}
