/*
 * Tokens returned by the federated sign-in and its refresh.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.Json

class FederatedLoginResponse(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String? = null,
    @Json(name = "expiresAt") val expiresAt: Long
)
