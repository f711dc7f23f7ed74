/* Calls the details service and turns the answer into AssignDetails; the bridge words the date/venue line. */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse

/**
 * eventDescription receives the whole response and returns the description text. It is supplied
 * from outside, so this class does not decide how that text is worded.
 */
class AssignDetailsNetworkImpl(
    private val service: AssignDetailsService,
    private val eventDescription: (Any?) -> String,
) {
    /**
     * The service takes assignId first, so the arguments are reordered here. Passing them in this
     * method's order would put the event id into the path.
     */
    suspend fun getAssignDetails(eventId: String, assignId: String, source: String): AssignDetails =
        service.getAssignDetails(assignId, eventId, source).toDomain()

    suspend fun acceptAssign(eventId: String, assignId: String, source: String): AssignDetails =
        service.acceptAssign(assignId, eventId, source).toDomain()

    /**
     * The sender name joins only the non-null parts: a first name alone gives just that name, and
     * neither part gives an empty string. A seat joins section, row and seat with " / ", skipping
     * nulls, as in "A / 12 / 7". A status other than ACCEPTED, in any letter case, or a null
     * status, means not accepted.
     */
    private fun AssignDetailsResponse.toDomain() = AssignDetails(
        assignId = id,
        eventId = eventId,
        eventName = eventName,
        eventDescription = eventDescription(this),
        senderName = listOfNotNull(sender?.firstName, sender?.lastName).joinToString(" "),
        seats = tickets.orEmpty().map { listOfNotNull(it.section, it.row, it.seat).joinToString(" / ") },
        isAccepted = status.equals("ACCEPTED", ignoreCase = true),
    )
}
