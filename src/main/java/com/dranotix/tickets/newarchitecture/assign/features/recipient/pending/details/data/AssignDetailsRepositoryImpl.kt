/*
 * Implements the details repository by passing each call straight to AssignDetailsNetworkImpl,
 * with no caching or mapping of its own. Both the read and the accept return the assign as the
 * backend describes it after that call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsNetworkImpl

class AssignDetailsRepositoryImpl(private val network: AssignDetailsNetworkImpl) : AssignDetailsRepository {
    override suspend fun getAssignDetails(eventId: String, assignId: String, source: String): AssignDetails =
        network.getAssignDetails(eventId, assignId, source)

    override suspend fun acceptAssign(eventId: String, assignId: String, source: String): AssignDetails =
        network.acceptAssign(eventId, assignId, source)
}
