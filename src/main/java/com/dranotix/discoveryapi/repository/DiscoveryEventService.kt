/*
 * Declares Retrofit suspend calls that fetch one event's details or search events with a map of
 * query parameters, returning raw Responses.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoveryEventService {
    /**
     * Here domain is a path segment. Retrofit rejects the call when a path value is null, but
     * leaves null query values out of the URL.
     */
    @GET("discovery/v2/events/{domain}/{id}")
    suspend fun getEventDetails(
        @Path("domain") domain: String?,
        @Path("id") id: String?,
        @Query("extensions") extensions: String?,
        @Query("clientVisibility") clientVisibility: String?,
        @Query("view") view: String?
    ): Response<DiscoveryEventDetailsResponse>

    @GET("discovery/v2/events")
    suspend fun getEvents(
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryEventsContainerResponse>
}
