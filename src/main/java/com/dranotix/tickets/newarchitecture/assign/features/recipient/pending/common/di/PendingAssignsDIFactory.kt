/*
 * Builds the pending-assigns use case once, on top of a Retrofit-created PendingAssignsService,
 * for callers to reuse.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsService
import retrofit2.Retrofit

class PendingAssignsDIFactory(retrofit: Retrofit) {
    val getPendingAssignsUseCase: GetPendingAssigns =
        GetPendingAssigns(retrofit.create(PendingAssignsService::class.java))
}
