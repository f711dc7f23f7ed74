/*
 * Saves an AuthToken for one source as separate AuthRepository entries, one per AuthType, keyed by
 * the injected consumer key. save maps each type to a value. computeTokenExpirationTime turns the
 * token's expiry into a stored epoch-second value, shortened by a safety margin.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository.AuthType

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

import javax.inject.Inject

import kotlin.time.Duration.Companion.minutes

import org.jetbrains.annotations.VisibleForTesting

internal class AuthDataSaver @Inject constructor(
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val consumerKey: String
) {

    /**
     * A null token still writes every entry: empty strings, false for DO_NOT_SELL, and an expiry
     * computed from -1, which the non-external branch raises to one minute from now.
     */
    fun save(source: AuthSource, token: AuthToken?) {
        AuthType.values().forEach { authType ->
            when (authType) {
                AuthType.ACCESS_TOKEN -> {
                    AuthTypeValue(authType, token?.accessToken.orEmpty())
                }
                AuthType.ID_TOKEN -> {
                    AuthTypeValue(authType, token?.idToken.orEmpty())
                }
                AuthType.ACCESS_TOKEN_EXPIRATION -> {
                    val expirationInSeconds = token?.expiresAt ?: -1L
                    AuthTypeValue(
                        authType = authType,
                        value = computeTokenExpirationTime(
                            expirationInSeconds = expirationInSeconds,
                            isExternal = token?.isExternalToken
                        )
                    )
                }
                AuthType.REFRESH_TOKEN -> {
                    AuthTypeValue(authType, token?.refreshToken.orEmpty())
                }
                AuthType.HMAC_ID -> {
                    AuthTypeValue(authType, token?.hmacUserId.orEmpty())
                }
                AuthType.DO_NOT_SELL -> {
                    AuthTypeValue(authType, token?.doNotSell ?: false)
                }
                // MFA_DVT yields null, which the let skips, so save never writes or overwrites
                // that entry.
                AuthType.MFA_DVT -> null
            }?.let {
                authRepository.saveAuthData(consumerKey, source, it.authType, it.value)
            }
        }
    }

    // Shortens the expiry by a safety margin; external tokens carry an absolute epoch-millis time.
    @VisibleForTesting
    internal fun computeTokenExpirationTime(
        now: LocalDateTime = LocalDateTime.now(),
        expirationInSeconds: Long,
        isExternal: Boolean?
    ) =
        if (isExternal == true) {
            // The threshold compares the raw value, which here is epoch millis, against 900, so
            // any ordinary timestamp gets the five-minute margin.
            val shortening = if (expirationInSeconds >= 15.minutes.inWholeSeconds) 5 else 1
            val localDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(expirationInSeconds),
                ZoneId.systemDefault()
            )
                .minusMinutes(shortening.toLong())
            // The wall-clock time in the system zone is encoded with a UTC offset, the same way
            // the relative branch encodes LocalDateTime.now().
            localDateTime.toEpochSecond(ZoneOffset.UTC)
        } else {
            val shortening = if (expirationInSeconds >= 15.minutes.inWholeSeconds) 5 else 1
            // Example: 3600 seconds gives 3600 - 300 = 3300; 600 gives 600 - 60 = 540; -1 gives
            // -61, which is raised to the 60-second floor.
            val correctedExpiration = (expirationInSeconds - shortening.minutes.inWholeSeconds)
                .coerceAtLeast(1.minutes.inWholeSeconds)

            val correctExpirationDate = now.plusSeconds(correctedExpiration)

            correctExpirationDate.toEpochSecond(ZoneOffset.UTC)
        }

    /**
     * value is typed Any so that strings, Long expirations and Booleans all pass through one
     * saveAuthData call.
     */
    private class AuthTypeValue(val authType: AuthType, val value: Any)
}
