/*
 * Retrofit definition of one suspending GET for header configuration; each map entry becomes a
 * query parameter.
 */
package com.dranotix.category

import com.dranotix.category.model.ConfigurationHeaderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CategoryService {
    /**
     * Returning the raw Response means HTTP error codes come back as a value rather than being
     * thrown.
     */
    @GET("/api/config/header")
    suspend fun getCategoryResponse(@QueryMap header: Map<String, String>): Response<ConfigurationHeaderResponse>
}
