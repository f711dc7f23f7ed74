/*
 * The sender repository: selection state lives in the cache; confirming or deleting an assignee
 * also goes to the backend, which answers with the assign operation (id and link for the message).
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl

/**
 * network may be null. In that case, confirming and deleting assignees only change the cache.
 */
class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCacheImpl,
    private val network: AssignSenderNetworkImpl?,
) : AssignSenderRepository {

    override suspend fun storeEvent(event: Event) = cache.storeEvent(event)

    override suspend fun getEvent(): Event = cache.getEvent()

    override suspend fun getAllTickets(): List<Ticket> = cache.getTickets()

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgress) =
        cache.setAssignInProgress(assignInProgress)

    /**
     * Selecting a ticket clears any dependants chosen earlier for the owner.
     */
    override suspend fun selectOwnerTicket(ticket: Ticket) = cache.setOwner(ticket, null)

    override suspend fun unselectOwner() = cache.setOwner(null, null)

    /**
     * Throws NullPointerException when no owner ticket is set, so an owner must be selected first.
     */
    override suspend fun getOwnerTicket(): Ticket = cache.getOwnerTicket()!!

    override suspend fun getOwnerDependants(): List<Ticket> = cache.getOwnerDependants() ?: emptyList()

    /** Every ticket but the owner's own and those already given to an assignee. */
    override suspend fun getTicketsForOwnerDependants(): List<Ticket> {
        // For example, with tickets 1 to 5, owner 1 and an assignee holding 2 with dependant 3,
        // the result is 4 and 5. The owner's current dependants are not excluded here.
        val taken = assigneesTicketIds() + listOfNotNull(cache.getOwnerTicket()?.id)
        return cache.getTickets().filter { it.id !in taken }
    }

    override suspend fun confirmOwner(ticket: Ticket, dependantTickets: List<Ticket>?) =
        cache.setOwner(ticket, dependantTickets)

    override suspend fun resetOwner() = cache.setOwner(null, null)

    /** The tickets still free: not the owner's, not the owner's dependants', not assigned, not scanned. */
    override suspend fun getTicketsForAssignee(): List<Ticket> {
        // Unlike getTicketsForOwnerDependants, this also leaves out the owner's dependants and
        // every scanned ticket.
        val taken = assigneesTicketIds() +
            listOfNotNull(cache.getOwnerTicket()?.id) +
            cache.getOwnerDependants().orEmpty().map { it.id }
        return cache.getTickets().filter { it.id !in taken && !it.isScanned }
    }

    override suspend fun selectAssigneeTicket(ticket: Ticket) = cache.setAssigneeInProgress(ticket, null)

    override suspend fun unselectAssigneeTicket() = cache.setAssigneeInProgress(null, null)

    override suspend fun selectContact(contact: Contact) {
        // Does nothing when no assignee ticket is selected yet, because a contact is stored only
        // together with a ticket.
        cache.getAssigneeInProgress()?.let { cache.setAssigneeInProgress(it.first, contact) }
    }

    override suspend fun unselectContact() {
        cache.getAssigneeInProgress()?.let { cache.setAssigneeInProgress(it.first, null) }
    }

    override suspend fun getTicketsForAssigneeDependants(): List<Ticket> {
        // Also leaves out the ticket picked for the assignee in progress. With none picked,
        // selected is null and no extra ticket is removed.
        val selected = cache.getAssigneeInProgress()?.first?.id
        return getTicketsForAssignee().filter { it.id != selected }
    }

    override suspend fun confirmAssignee(contact: Contact, ticket: Ticket, dependantTickets: List<Ticket>) {
        // The backend call runs first. It gets the current operation id, which is null before any
        // operation is cached, plus the owner ticket and its dependants, and its answer replaces
        // the cached operation. If the call throws, the assignee is never added locally.
        network?.let {
            val event = cache.getEvent()
            val owner = listOfNotNull(cache.getOwnerTicket()) + cache.getOwnerDependants().orEmpty()
            cache.setAssignOperation(it.assign(event.id, cache.getAssignOperation()?.id, contact, ticket, dependantTickets, owner))
        }
        // Appends without checking for duplicates, so confirming the same ticket twice stores two
        // entries. After that, the assignee in progress is cleared.
        cache.setAssignees(cache.getAssignees().orEmpty() + Assignee(contact, ticket, dependantTickets))
        cache.setAssigneeInProgress(null, null)
    }

    override suspend fun deleteAssignee(contact: Contact, ticket: Ticket) {
        // The backend is called only when an operation is cached and a network is present. In
        // every case, the local list drops each entry with an equal contact and the same ticket
        // id.
        val operation = cache.getAssignOperation()
        if (network != null && operation != null) network.deleteAssignee(operation.id, ticket)
        cache.setAssignees(
            cache.getAssignees().orEmpty().filterNot { it.contact == contact && it.selectedTicket.id == ticket.id }
        )
    }

    override suspend fun getAssignees(): List<Assignee>? = cache.getAssignees()

    override suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean =
        cache.getAssignees().orEmpty()
            .any { it.selectedTicket.id == ticket.id && it.status == Assignee.Status.ACCEPTED }

    override suspend fun getRecentContacts(): List<Contact>? = cache.getContacts()

    /** Stored first in the recent list, unless the same contact is already there. */
    override suspend fun saveContact(contact: Contact) {
        // Matches on info, ignoring case, plus type, so "Abc" and "abc" of the same type count as
        // one contact. Names are not compared.
        if (cache.getContacts().none { it.info.equals(contact.info, true) && it.type == contact.type }) {
            cache.addContact(contact)
        }
    }

    override suspend fun getAssignOperationUrl(): String? = cache.getAssignOperation()?.url

    /**
     * Clears only the assign source, so the event and the recent contacts survive an abort.
     */
    override suspend fun abort() = cache.clear()

    /**
     * Flattens every assignee's selected ticket id and dependant ticket ids into one list.
     */
    private fun assigneesTicketIds(): List<String> = cache.getAssignees().orEmpty()
        .flatMap { listOf(it.selectedTicket.id) + it.dependantTickets.orEmpty().map { t -> t.id } }
}
