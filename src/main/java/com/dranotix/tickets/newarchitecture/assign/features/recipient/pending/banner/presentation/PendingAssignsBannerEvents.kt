/*
 * Defines two singleton banner events: one asks for pending assigns, the other signals that the
 * view was clicked.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

sealed class PendingAssignsBannerEvents {

    object GetPendingAssigns :
        PendingAssignsBannerEvents()

    object ViewClicked :
        PendingAssignsBannerEvents()
}
