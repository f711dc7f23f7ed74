/*
 * Holds a SportXR token response, decoded by a Moshi-generated adapter that maps the snake_case
 * JSON keys onto these properties.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SportXRToken(
    @Json(name = "id_token") val idToken: String? = null,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresAt: Long,
    @Json(name = "refresh_token") val refreshToken: String
)
