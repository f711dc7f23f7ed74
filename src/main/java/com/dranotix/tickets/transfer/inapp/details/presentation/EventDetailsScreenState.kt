/*
 * Defines the states of the event details screen while a ticket invite is accepted; the view model
 * posts these and the screen reacts to each.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

/**
 * EventDetails screen view state
 */
internal sealed class EventDetailsScreenState {
    object Idle : EventDetailsScreenState()
    object Loading : EventDetailsScreenState()
    /**
     * Posted once the accept reports success.
     */
    object Accepted : EventDetailsScreenState()

    /**
     * Error
     *
     * @property errorMsg message of the failed accept attempt
     * @property inviteId invite the failed attempt belongs to
     */
    data class Error(val errorMsg: String, val inviteId: String) : EventDetailsScreenState()
}
