/*
 * Declares Retrofit suspend calls for venues: a details lookup by path id, a legacy lookup that
 * passes the id as a query value, and a search driven by a query map.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.DiscoveryVenuesContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoveryVenueService {
    @GET("discovery/v2/venues/{id}")
    suspend fun getDiscoveryVenueDetails(
        @Path("id") venueId: String?,
        @Query("extensions") extensions: String?
    ): Response<DiscoveryVenueDetailsResponse>

    /**
     * Null id or extensions values are left out of the query string rather than sent empty.
     */
    @GET("discovery/v2/venues/legacy")
    suspend fun getLegacyVenueDetails(
        @Query("id") venueId: String?,
        @Query("extensions") extensions: String?
    ): Response<DiscoveryVenuesContainerResponse>

    /**
     * The leading slash resolves from the host root, unlike the relative venue paths above.
     */
    @GET("/discovery/v2/venues")
    suspend fun getVenueSearchDetails(
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryVenuesContainerResponse>
}
