/*
 * The sender's view of one assign: the event and its tickets, the owner's own ticket (and the
 * dependants who go with the owner), the assignees with their tickets, and recent contacts.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Callers treat this as holding the assign being edited. The view model stores a selection first,
 * then reads dependant candidates, the owner ticket or the assignees back afterwards.
 */
interface AssignSenderRepository {
    suspend fun storeEvent(event: Event)
    suspend fun getEvent(): Event
    suspend fun getAllTickets(): List<Ticket>
    suspend fun setAssignInProgress(assignInProgress: AssignInProgress)
    suspend fun selectOwnerTicket(ticket: Ticket)
    suspend fun unselectOwner()
    /**
     * GetCurrentStepUseCase takes a throw from this call to mean there is no owner ticket, and
     * then opens step 1.
     */
    suspend fun getOwnerTicket(): Ticket
    suspend fun getOwnerDependants(): List<Ticket>
    suspend fun getTicketsForOwnerDependants(): List<Ticket>
    /**
     * dependantTickets may be null here, unlike confirmAssignee, which always takes a list.
     */
    suspend fun confirmOwner(ticket: Ticket, dependantTickets: List<Ticket>?)
    suspend fun resetOwner()
    /**
     * These are the tickets still free to give out. An empty list is read as every ticket being
     * assigned, and as nothing left to transfer from step 3.
     */
    suspend fun getTicketsForAssignee(): List<Ticket>
    suspend fun selectAssigneeTicket(ticket: Ticket)
    suspend fun unselectAssigneeTicket()
    suspend fun selectContact(contact: Contact)
    suspend fun unselectContact()
    suspend fun getTicketsForAssigneeDependants(): List<Ticket>
    suspend fun confirmAssignee(contact: Contact, ticket: Ticket, dependantTickets: List<Ticket>)
    suspend fun deleteAssignee(contact: Contact, ticket: Ticket)
    /**
     * Every caller in this feature treats null like an empty list.
     */
    suspend fun getAssignees(): List<Assignee>?
    suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean
    suspend fun getRecentContacts(): List<Contact>?
    suspend fun saveContact(contact: Contact)
    /**
     * May be null; the accept message then carries an empty link.
     */
    suspend fun getAssignOperationUrl(): String?
    suspend fun abort()
}
