/*
 * Keeps one assign in memory (tickets and assign sources) and the recent contacts on disk
 * (contacts source), and answers in domain models.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.EventCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Converts between domain and cache models on every read and write, so callers never handle cache
 * types. Each getter builds new domain objects from the stored data.
 */
class AssignSenderCacheImpl(
    private val ticketsSource: TicketsSource,
    private val assignSource: AssignSource,
    private val contactsSource: ContactsSource,
) {

    /**
     * Also clears the assign source, so storeEvent has to run before the owner, assignees or
     * operation are set; otherwise what was set is cleared.
     */
    fun storeEvent(event: Event) {
        ticketsSource.saveEvent(EventCache(event.id, event.name, event.tickets.map { it.toCache() }.toMutableList()))
        assignSource.clear()
    }

    /**
     * Rebuilds the event from the tickets source, with a new mutable list of domain tickets.
     */
    fun getEvent(): Event =
        ticketsSource.event.let { Event(it.id, it.name, it.tickets.map { t -> t.toDomain() }.toMutableList()) }

    fun getTickets(): List<Ticket> = ticketsSource.getTickets().map { it.toDomain() }

    /**
     * Replaces all the assign data in one step: fields that are null in assignInProgress stay
     * null. The assignee currently being built is dropped.
     */
    fun setAssignInProgress(assignInProgress: AssignInProgress) {
        assignSource.assignData = AssignData(
            assignOperationCache = assignInProgress.assignOperation?.let { AssignOperationCache(it.id, it.url) },
            ownerTicket = assignInProgress.ownerTicket?.toCache(),
            ownerDependantTickets = assignInProgress.ownerDependantTickets?.map { it.toCache() },
            assignees = assignInProgress.assignees?.map { it.toCache() }
        )
        assignSource.assigneeInProgress = null
    }

    fun getAssignOperation(): AssignOperation? =
        assignSource.assignData.assignOperationCache?.let { AssignOperation(it.id, it.url) }

    /**
     * copy keeps the owner and assignees and replaces only the operation.
     */
    fun setAssignOperation(operation: AssignOperation) {
        assignSource.assignData = assignSource.assignData.copy(
            assignOperationCache = AssignOperationCache(operation.id, operation.url)
        )
    }

    /**
     * Both owner fields are written together. Passing null dependants clears them even when the
     * ticket is kept.
     */
    fun setOwner(ticket: Ticket?, dependantTickets: List<Ticket>?) {
        assignSource.assignData = assignSource.assignData.copy(
            ownerTicket = ticket?.toCache(),
            ownerDependantTickets = dependantTickets?.map { it.toCache() }
        )
    }

    fun getOwnerTicket(): Ticket? = assignSource.assignData.ownerTicket?.toDomain()

    fun getOwnerDependants(): List<Ticket>? = assignSource.assignData.ownerDependantTickets?.map { it.toDomain() }

    /**
     * mapNotNull drops stored assignees whose contact is null, so the result can be shorter than
     * what is stored.
     */
    fun getAssignees(): List<Assignee>? = assignSource.assignData.assignees?.mapNotNull { it.toDomain() }

    fun setAssignees(assignees: List<Assignee>) {
        assignSource.assignData = assignSource.assignData.copy(assignees = assignees.map { it.toCache() })
    }

    /**
     * The selected ticket and optional contact of the assignee being built, or null when no ticket
     * is selected.
     */
    fun getAssigneeInProgress(): Pair<Ticket, Contact?>? =
        assignSource.assigneeInProgress?.let { it.selectedTicket.toDomain() to it.contact?.toDomain() }

    fun setAssigneeInProgress(ticket: Ticket?, contact: Contact?) {
        // A null ticket clears the assignee in progress. A contact given without a ticket is
        // discarded.
        assignSource.assigneeInProgress = ticket?.let { AssigneeCache(contact?.toCache(), it.toCache()) }
    }

    fun getContacts(): List<Contact> = contactsSource.get().map { it.toDomain() }

    fun addContact(contact: Contact) {
        contactsSource.add(contact.toCache())
    }

    /**
     * Clears only the assign source. The event in the tickets source and the recent contacts stay.
     */
    fun clear() {
        assignSource.clear()
    }

    /**
     * Statuses are mapped by name with valueOf, so the domain and cache Status enums must share
     * constant names. A name present in only one of them throws IllegalArgumentException.
     */
    private fun Ticket.toCache() = TicketCache(
        id, section, row, seat, TicketCache.Status.valueOf(status.name),
        transferStatus?.let { TicketCache.Status.valueOf(it.name) }, isScanned
    )

    private fun TicketCache.toDomain() = Ticket(
        id, section, row, seat, Ticket.Status.valueOf(status.name),
        transferStatus?.let { Ticket.Status.valueOf(it.name) }, isScanned
    )

    /**
     * The contact type is stored as its enum name and read back with valueOf.
     */
    private fun Contact.toCache() = ContactCache(firstName, lastName, info, type.name)

    private fun ContactCache.toDomain() = Contact(firstName, lastName, info, Contact.Type.valueOf(type))

    /**
     * Status is stored by name. contact.toCache() is called without a null check, so the domain
     * assignee always carries a contact here.
     */
    private fun Assignee.toCache() = AssigneeCache(
        contact.toCache(), selectedTicket.toCache(), dependantTickets?.map { it.toCache() }, status.name
    )

    /**
     * Returns null instead of an assignee when the stored contact is missing.
     */
    private fun AssigneeCache.toDomain(): Assignee? = contact?.let {
        Assignee(it.toDomain(), selectedTicket.toDomain(), dependantTickets?.map { t -> t.toDomain() }, Assignee.Status.valueOf(status))
    }
}
