/* The recipient's pending assigns: tickets others assigned to the signed-in member, not yet accepted. */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network

import retrofit2.http.GET
import retrofit2.http.Headers

interface PendingAssignsService {
    @Headers("isBoth: true")
    @GET("assign/pending")
    suspend fun getPendingAssigns(): List<PendingAssignResponse>

    data class PendingAssignResponse(
        val id: String,
        val eventId: String,
        val eventName: String?,
        val source: String?,
        val senderName: String?,
        val ticketsCount: Int?,
    )
}
