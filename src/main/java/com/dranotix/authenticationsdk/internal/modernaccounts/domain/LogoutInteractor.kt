/*
 * Defines a suspend logout contract and three implementations, one per account source. Each reads
 * the stored access token for its source under the API consumer key. It forwards that token to the
 * shared ModernAccountsLogoutRepository, along with the caller's locale and the injected
 * ModernAccountsData identifiers. The three classes differ only in the AuthSource they read and
 * the authType string they send, and each returns the repository's Boolean unchanged.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import javax.inject.Inject

internal interface LogoutInteractor {
    /**
     * Returns the repository's result for a logout request sent in the given locale; the
     * implementations add no failure handling of their own.
     */
    suspend fun logout(locale: String): Boolean

    class LogoutInteractorHost @Inject constructor(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(locale: String): Boolean {
            // A missing host access token, placementId or integratorId is sent as an empty string
            // instead of stopping the call, so the repository is always reached; clientId is
            // passed as it is.
            return logoutRepository.logout(
                accessToken = authRepository.getAuthData(
                    consumerKey,
                    AuthSource.HOST,
                    AuthRepository.AuthType.ACCESS_TOKEN
                ) ?: "",
                clientId = modernAccountsData.clientId,
                environment = locale,
                sdkVersion = modernAccountsData.placementId ?: "",
                sessionId = modernAccountsData.integratorId ?: "",
                clientIdInfo = "HOST"
            )
        }
    }

    class LogoutInteractorArchtics @Inject constructor(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(locale: String): Boolean {
            // Same flow as the host variant, but the token is read for AuthSource.ARCHTICS and the
            // request is tagged "ARCHTICS".
            return logoutRepository.logout(
                accessToken = authRepository.getAuthData(
                    consumerKey,
                    AuthSource.ARCHTICS,
                    AuthRepository.AuthType.ACCESS_TOKEN
                ) ?: "",
                clientId = modernAccountsData.clientId,
                environment = locale,
                sdkVersion = modernAccountsData.placementId ?: "",
                sessionId = modernAccountsData.integratorId ?: "",
                clientIdInfo = "ARCHTICS"
            )
        }
    }

    class LogoutInteractorMfx @Inject constructor(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(locale: String): Boolean {
            // The token is read for AuthSource.MFX while the authType sent is "MICROFLEX", so the
            // two names differ and must each be kept when sources are added or renamed.
            return logoutRepository.logout(
                accessToken = authRepository.getAuthData(
                    consumerKey,
                    AuthSource.MFX,
                    AuthRepository.AuthType.ACCESS_TOKEN
                ) ?: "",
                clientId = modernAccountsData.clientId,
                environment = locale,
                sdkVersion = modernAccountsData.placementId ?: "",
                sessionId = modernAccountsData.integratorId ?: "",
                clientIdInfo = "MICROFLEX"
            )
        }
    }
}
