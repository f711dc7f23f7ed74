/*
 * Reads one assign or accepts it. Both calls identify the assign by event, assign id and source,
 * and both return its details.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

interface AssignDetailsRepository {
    suspend fun getAssignDetails(eventId: String, assignId: String, source: String): AssignDetails
    suspend fun acceptAssign(eventId: String, assignId: String, source: String): AssignDetails
}
