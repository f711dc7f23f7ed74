/*
 * Declares a Retrofit GET call whose whole target URL is supplied per request.
 */
package com.dranotix.promoted

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface PromotedAdService {

    @GET
    fun getPromotedAdCall(@Url url: String): Call<ResponseBody>
}
