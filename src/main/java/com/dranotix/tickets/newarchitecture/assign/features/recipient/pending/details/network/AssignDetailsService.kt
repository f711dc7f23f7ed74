/*
 * Retrofit endpoints for one assign: GET returns its details and POST accepts it. Both use the
 * path assign/{assignId} with eventId and source as query parameters, and both answer with the
 * full assign.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssignDetailsService {
    @Headers("isBoth: true")
    @GET("assign/{assignId}")
    suspend fun getAssignDetails(
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String,
        @Query("source") source: String,
    ): AssignDetailsResponse

    @Headers("isBoth: true")
    @POST("assign/{assignId}/accept")
    suspend fun acceptAssign(
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String,
        @Query("source") source: String,
    ): AssignDetailsResponse
}
