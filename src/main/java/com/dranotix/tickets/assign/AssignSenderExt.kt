/*
 * Glue between the tickets pager and the assign sheet (AssignSenderActivity): the pager's tickets
 * as an assign under way, and what the pager does when the sheet sends the user back to it.
 */
package com.dranotix.tickets.assign

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderDestination
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import kotlinx.coroutines.launch

/**
 * The event's tickets as the assign under way: the tickets assigned to the signed-in member (a
 * SELF assign, or a recipient with the member's email or phone) are the owner's, the first one
 * the owner's own and the rest its dependants; the others are grouped by recipient, each group's
 * first ticket the assignee's and the rest its dependants. Tickets without an assign stay free.
 */
fun List<EventTicket>.toAssignInProgress(currentUser: CurrentUser?): AssignInProgress {
    val assigned = filter { it.assign != null }
    val (own, others) = assigned.partition { it.assign!!.isFor(currentUser) }
    val ownTickets = own.map { it.toAssignTicket() }
    val assignees = others
        .groupBy { it.assign!!.recipient?.let { r -> r.email?.lowercase() ?: r.phone } ?: it.assign!!.assignId }
        .values.mapNotNull { group ->
            val assign = group.first().assign!!
            val recipient = assign.recipient ?: return@mapNotNull null
            val email = recipient.email?.takeIf { it.isNotBlank() }
            Assignee(
                contact = Contact(
                    firstName = recipient.firstName.orEmpty(),
                    lastName = recipient.lastName.orEmpty(),
                    info = email ?: recipient.phone.orEmpty(),
                    type = if (email != null) Contact.Type.MAIL else Contact.Type.PHONE
                ),
                selectedTicket = group.first().toAssignTicket(),
                dependantTickets = group.drop(1).map { it.toAssignTicket() },
                status = if (assign.status.equals("ACCEPTED", ignoreCase = true)) Assignee.Status.ACCEPTED else Assignee.Status.PENDING
            )
        }
    return AssignInProgress(
        assignOperation = assigned.firstNotNullOfOrNull { it.assign?.assignId }?.let { AssignOperation(it, "") },
        ownerTicket = ownTickets.firstOrNull(),
        ownerDependantTickets = ownTickets.drop(1).takeIf { ownTickets.isNotEmpty() },
        assignees = assignees.takeIf { it.isNotEmpty() }
    )
}

private fun AssignSecureTicket.isFor(currentUser: CurrentUser?): Boolean =
    assignType.equals("SELF", ignoreCase = true) ||
        isEqualsTo(recipient?.email, currentUser?.email) ||
        isEqualsTo(recipient?.phone, currentUser?.phone)

private fun EventTicket.toAssignTicket(): Ticket = Ticket(
    id = mTicketId.orEmpty(),
    section = mSectionLabel,
    row = mRowLabel,
    seat = mSeatLabel,
)

/**
 * When the assign sheet left for the transfer flow of this event, the transfer starts now that
 * the tickets have been reloaded; the request is used up either way.
 */
fun TmxTicketsPagerView.initiateTransferOnReloadIfNeeded() {
    val eventId = presenter.getEventId() ?: return
    if (AssignInjector.senderTransferHelper.consumeTransferRequest(eventId)) {
        presenter.startTransfer()
    }
}

/**
 * While the pager is resumed, a move the assign sheet asked for is carried out: the transfer
 * flow or a return to the tickets both reload the tickets (the assign has changed them), and the
 * transfer itself starts on that reload. The observation ends when the pager pauses.
 */
fun TmxTicketsPagerView.observeAssignNavigation() {
    val owner = viewLifecycleOwner
    val navigationManager = AssignInjector.senderNavigationManager
    val job = owner.lifecycleScope.launch {
        navigationManager.destination.collect { destination ->
            when (destination) {
                is AssignSenderDestination.TransferFlow,
                is AssignSenderDestination.ManageTickets -> {
                    navigationManager.consumed()
                    refreshTicketsView()
                }
                AssignSenderDestination.Idle -> Unit
            }
        }
    }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            job.cancel()
            owner.lifecycle.removeObserver(this)
        }
    })
}
