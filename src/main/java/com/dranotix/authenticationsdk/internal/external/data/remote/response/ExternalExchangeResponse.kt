/*
 * Answer of the external token exchange: the tokens issued for each back end. A back end the
 * integrator's user has no account with comes back with an empty access token.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.Json

class ExternalExchangeResponse(
    @Json(name = "archtics") val archtics: Archtics,
    @Json(name = "host") val host: Host
) {
    class Archtics(
        @Json(name = "accessToken") val accessToken: String?,
        @Json(name = "idToken") val idToken: String?,
        @Json(name = "expiresAt") val expiresAt: Long
    )

    class Host(
        @Json(name = "accessToken") val accessToken: String?,
        @Json(name = "expiresAt") val expiresAt: Long
    )
}
