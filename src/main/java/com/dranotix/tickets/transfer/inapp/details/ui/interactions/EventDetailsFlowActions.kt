/*
 * Where the invite details screen goes once the accept is over.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

interface EventDetailsFlowActions {
    fun onTicketAccepted()
}
