/* The tickets backend's assign endpoints for the sender (relative to the bridge's Retrofit base). */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Both endpoints send the isBoth header and answer with the assign's id and url.
 */
interface AssignSenderService {

    @Headers("isBoth: true")
    @POST("assign")
    suspend fun createAssign(@Body body: AssignRequest): AssignResponse

    @Headers("isBoth: true")
    @DELETE("assign/{assignId}/tickets/{ticketId}")
    suspend fun deleteAssignee(@Path("assignId") assignId: String, @Path("ticketId") ticketId: String): AssignResponse

    /**
     * Field order must match the positional constructor call in AssignSenderNetworkImpl; swapping
     * two String fields here would silently swap the values sent.
     */
    data class AssignRequest(
        val eventId: String,
        val assignId: String?,
        val ticketId: String,
        val dependantTicketIds: List<String>,
        val firstName: String,
        val lastName: String,
        val contact: String,
        val contactType: String,
        val ownerTicketIds: List<String>,
    )

    data class AssignResponse(val id: String, val url: String)
}
