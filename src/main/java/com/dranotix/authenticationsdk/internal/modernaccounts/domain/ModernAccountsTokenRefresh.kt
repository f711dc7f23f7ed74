/*
 * Refreshes the token for one auth source. It reads the stored refresh token from AuthRepository
 * under the consumer key, then sends it to the refresh repository with the source, the locale and
 * this source's ModernAccountsData ids. Only a non-null token changes anything: the login state
 * becomes TOKEN_REFRESHED and the token is saved for that source. A null result leaves both the
 * state and the stored data as they were.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

import javax.inject.Inject

internal class ModernAccountsTokenRefresh @Inject constructor(
    private val authRepository: AuthRepository,
    private val refreshRepository: ModernAccountsTokenRefreshRepository,
    private val authDataSaver: AuthDataSaver,
    @Qualifiers.ApiKey private val consumerKey: String,
    private val data: ModernAccountsData
) {

    /**
     * Resolved from the Koin context when the object is built, so that context must already
     * provide a LoginStateManager.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    suspend fun refreshToken(source: AuthSource, locale: String): AuthToken? {
        return authRepository.getAuthData(
            consumerKey,source,
            AuthRepository.AuthType.REFRESH_TOKEN,
        ).let {
            // A missing refresh token, placementId or integratorId is sent as an empty string, so
            // the request is still made without them.
            refreshRepository.refreshToken(
                it ?: "",
                data.clientId,
                locale,
                data.placementId ?: "",
                data.integratorId ?: "",
                source.toString(),
            )
        }.also {
            // The state is set to TOKEN_REFRESHED before the token is saved.
            if (it != null) {
                loginStateManager.setCurrentState(ServiceLoginState.TOKEN_REFRESHED)
                authDataSaver.save(source, it)
            }
        }
    }

}
