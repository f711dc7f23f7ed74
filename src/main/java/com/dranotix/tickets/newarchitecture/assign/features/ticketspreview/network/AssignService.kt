/* The assigns of one event's tickets, as the tickets backend keeps them. */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface AssignService {
    @Headers("isBoth: true")
    @GET("events/{eventId}/assign")
    suspend fun getAssigns(@Path("eventId") eventId: String): List<AssignSecureTicket>
}
