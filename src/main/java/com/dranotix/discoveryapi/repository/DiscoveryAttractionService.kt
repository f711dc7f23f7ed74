/*
 * Declares Retrofit suspend calls for looking up and searching attractions on the discovery v2
 * API. Each call returns the raw Response, so callers must check the status and body themselves.
 * Every call also sends a domain query value.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryAttractionsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoveryAttractionService {
    @GET("discovery/v2/attractions/{id}")
    suspend fun getDiscoveryAttractionDetails(
        @Path("id") id: String,
        @Query("extensions") extensions: String,
        @Query("domain") domain: String
    ): Response<DiscoveryAttractionDetailsResponse>

    @GET("discovery/v2/attractions/legacy")
    suspend fun getLegacyAttractionDetails(
        @Query("id") id: String,
        @Query("extensions") extensions: String,
        @Query("domain") domain: String
    ): Response<DiscoveryAttractionsContainerResponse>

    @GET("discovery/v2/attractions")
    suspend fun getAttractionSearchDetails(
        @QueryMap queryParams: Map<String, String>,
        @Query("domain") domain: String
    ): Response<DiscoveryAttractionsContainerResponse>

    /**
     * This overloads the legacy id lookup by name, and a map argument selects this
     * attractions.json endpoint. The map entries become query parameters next to domain.
     */
    @GET("discovery/v2/attractions.json")
    suspend fun getLegacyAttractionDetails(
        @QueryMap queryParams: Map<String, String>,
        @Query("domain") domain: String
    ): Response<DiscoveryAttractionsContainerResponse>
}
