/*
 * Moshi-serialised token record whose JSON keys match the property names, with factories that
 * build it from SportXR, federated and external-exchange responses and a converter to TMAuthToken.
 * Only accessToken and expiresAt are required; the other fields fall back to null or false.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse

@JsonClass(generateAdapter = true)
class AuthToken constructor(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String? = null,
    @Json(name = "idToken") val idToken: String? = null,
    @Json(name = "hmacUserId") val hmacUserId: String? = null,
    @Json(name = "doNotSell") val doNotSell: Boolean = false,
    @Json(name = "expiresAt") val expiresAt: Long,
    @Json(name = "isExternalToken") val isExternalToken: Boolean = false
) {

    /**
     * Drops refreshToken, expiresAt and isExternalToken; only the access token, ID token, HMAC
     * user ID and do-not-sell flag carry over.
     */
    internal fun toTMAuthToken(): TMAuthToken {
        return TMAuthToken(
            accessToken,
            idToken,
            hmacUserId,
            doNotSell
        )
    }

    companion object {
        /**
         * Copies the access, refresh and ID tokens and the expiry; hmacUserId stays null and both
         * flags stay false.
         */
        internal fun fromSportXRToken(sportXRToken: SportXRToken): AuthToken {
            return AuthToken(
                sportXRToken.accessToken,
                sportXRToken.refreshToken,
                sportXRToken.idToken,
                expiresAt = sportXRToken.expiresAt
            )
        }

        /**
         * Sets idToken to an empty string rather than the default null.
         */
        internal fun fromFederatedToken(federatedLoginResponse: FederatedLoginResponse): AuthToken {
            return AuthToken(
                federatedLoginResponse.accessToken,
                federatedLoginResponse.refreshToken,
                idToken = "",
                expiresAt = federatedLoginResponse.expiresAt
            )
        }

        /**
         * Returns one entry per source whose access token is non-null and non-empty, archtics
         * first and then host, so the list holds zero to two pairs; host tokens carry no ID token.
         */
        internal fun fromExternalAuthToken(
            externalExchangeResponse: ExternalExchangeResponse,
            isExternalToken: Boolean
        ): List<Pair<AuthSource, AuthToken>> {
            val result = mutableListOf<Pair<AuthSource, AuthToken>>()

            externalExchangeResponse.archtics.accessToken?.takeIf { it.isNotEmpty() }?.let {
                result.add(
                    AuthSource.ARCHTICS to AuthToken(
                        it,
                        idToken = externalExchangeResponse.archtics.idToken,
                        expiresAt = externalExchangeResponse.archtics.expiresAt,
                        isExternalToken = isExternalToken
                    )
                )
            }

            externalExchangeResponse.host.accessToken?.takeIf { it.isNotEmpty() }?.let {
                result.add(
                    AuthSource.HOST to AuthToken(
                        it,
                        expiresAt = externalExchangeResponse.host.expiresAt,
                        isExternalToken = isExternalToken
                    )
                )
            }
            // Hands back a read-only List rather than the mutable builder.
            return result.toList()
        }
    }
}
