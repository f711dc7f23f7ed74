/*
 * Declares Retrofit suspend calls that fetch one classification by id or list classifications
 * filtered by any query parameters.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.classification.ClassificationResponse
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DiscoveryClassificationService {
    /**
     * The leading slash resolves the path from the host root and drops any path on the base URL. A
     * null id makes Retrofit reject the call.
     */
    @GET("/discovery/v2/classifications/{id}")
    suspend fun getClassificationDetails(
        @Path("id") id: String?,
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryClassificationData>

    @GET("/discovery/v2/classifications.json")
    suspend fun getClassifications(
        @QueryMap queryParams: Map<String, String>
    ): Response<ClassificationResponse>
}
