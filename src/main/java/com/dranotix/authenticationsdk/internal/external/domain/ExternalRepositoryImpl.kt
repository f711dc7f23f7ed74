/*
 * Turns an external token into SDK access tokens. It resolves login parameters from the Apigee
 * config and asks the data source for tokens. It stores every returned token through
 * AuthDataSaver, then hands back one access token, preferring ARCHTICS.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import javax.inject.Inject

internal class ExternalRepositoryImpl @Inject constructor(
    private val externalDataSource: ExternalDataSource,
    private val authDataSaver: AuthDataSaver
) : ExternalRepository {

    override suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String,
        config: TMApigeeConfig
    ): String? {

        // Only the first backend service decides the auth source. A null list or a null source
        // gives HOST, while an empty non-null list makes first() throw NoSuchElementException.
        val authSource = backendServices?.first()?.authSource?.name ?: "HOST"

        val localeString = config.base.localeString ?: "en-US"
        // Each Archtics setting falls back to the host setting, then to a default. For example, an
        // archtics clientId of null with a host clientId of "abc" yields "abc", and both null
        // yields an empty string.
        val archticsClientId = config.modernAccounts?.archtics?.clientId
            ?: config.modernAccounts?.host?.clientId ?: ""

        val archticsPlacementId = config.modernAccounts?.archtics?.placementId
            ?: config.modernAccounts?.host?.placementId ?: "teamOnlyLogin"

        val archticsIntegratorId = config.modernAccounts?.archtics?.integratorId
            ?: config.modernAccounts?.host?.integratorId ?: ""

        // createExternalGuestUser is passed on as the flag that disables the guest-user fallback,
        // and null counts as false.
        val disableFallback = config.createExternalGuestUser ?: false

        // Call the external datasource to get access tokens from archtics and/or host
        val tokensResult = externalDataSource.loginWithExternalToken(
            authSource,
            externalToken,
            archticsClientId,
            archticsPlacementId,
            archticsIntegratorId,
            localeString,
            disableFallback == true,
        )

        // Save all tokens in the repository
        tokensResult.forEach {
            // Saving happens before the choice below, so the HOST token is stored even when the
            // ARCHTICS one is returned.
            authDataSaver.save(it.first, it.second)
        }

        val archticsToken = tokensResult.find { it.first == AuthSource.ARCHTICS }
        val hostToken = tokensResult.find { it.first == AuthSource.HOST }

        // Prefer the archtics access token, fall back to the host one
        return archticsToken?.second?.accessToken ?: hostToken?.second?.accessToken
    }
}
