/*
 * Exchange of a token the integrator's own sign-in issued for the back ends' tokens.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.api

import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import com.squareup.moshi.Json
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit builds an implementation of this interface, and each call becomes an HTTP request
 * against the base URL of the Retrofit instance it was created from.
 */
interface ExternalAPI {
    /**
     * Because exchange is a suspend function that returns the body, any non-2xx answer is thrown
     * as retrofit2.HttpException. ExternalDataSourceImpl catches it and turns 404 into
     * NewUserException and any other code into ServerException.
     */
    @POST("accounts/externalExchange")
    suspend fun exchange(
        @HeaderMap headers: Map<String, String>,
        @Body body: ExchangeRequest
    ): ExternalExchangeResponse

    class ExchangeRequest(
        @Json(name = "externalToken") val externalToken: String,
        @Json(name = "source") val source: String,
        @Json(name = "clientId") val clientId: String,
        @Json(name = "placementId") val placementId: String,
        @Json(name = "integratorId") val integratorId: String,
        @Json(name = "locale") val locale: String,
        @Json(name = "disableGuestUserFallback") val disableGuestUserFallback: Boolean
    )
}
