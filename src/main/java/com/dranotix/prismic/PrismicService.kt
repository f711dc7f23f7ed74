/*
 * Retrofit interface that fetches enhanced artist details by id as a PrismicResponse.
 */
package com.dranotix.prismic

import com.dranotix.prismic.model.PrismicResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PrismicService {

    @GET("api/artist/{id}/enhanced/details")
    suspend fun getPrismicImage(@Path("id") id: String?): Response<PrismicResponse>
}
