/* Where the assign sheet sends the tickets screen when it closes. */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

sealed class AssignSenderDestination {
    /**
     * The resting value: the flow starts here and returns here after consumed.
     */
    object Idle : AssignSenderDestination()
    data class TransferFlow(val eventId: String) : AssignSenderDestination()
    data class ManageTickets(val eventId: String) : AssignSenderDestination()
}

/**
 * Holds a single pending destination as state. navigate sets it, and the observer calls consumed
 * once it has acted, so the same destination is not handled twice.
 */
interface AssignSenderNavigationManager {
    val destination: StateFlow<AssignSenderDestination>
    fun navigate(destination: AssignSenderDestination)
    fun consumed()
}

class AssignSenderNavigationManagerImpl : AssignSenderNavigationManager {
    private val _destination = MutableStateFlow<AssignSenderDestination>(AssignSenderDestination.Idle)
    override val destination: StateFlow<AssignSenderDestination> = _destination

    override fun navigate(destination: AssignSenderDestination) {
        // Overwrites any destination not yet consumed. A StateFlow keeps only the latest value,
        // and setting an equal value emits nothing new.
        _destination.value = destination
    }

    override fun consumed() {
        _destination.value = AssignSenderDestination.Idle
    }
}
