/*
 * Implements AuthRepository by forwarding every call, unchanged, to one AuthRepositoryImpl built
 * from the application context and the file name injected under the MASharedPreferences qualifier.
 * It adds no logic of its own, so saving, reading, clearing, expiry lookup and old-token retrieval
 * all behave exactly as the delegate does for that name.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.data.migration.OldPSDKTokens
import java.time.LocalDateTime
import javax.inject.Inject

internal class ModernAccountsAuthRepository @Inject constructor(
    applicationContext: Context,
    @Qualifiers.MASharedPreferences private val sharedPrefFileName: String
) : AuthRepository {

    /**
     * Created once per instance at construction; every override below shares this single delegate,
     * so all of them act on the same stored data.
     */
    private val delegate =
        AuthRepository.AuthRepositoryImpl(applicationContext, sharedPrefFileName)

    /**
     * The value is typed Any; which types are accepted and how they are stored is decided entirely
     * by the delegate.
     */
    override fun saveAuthData(
        apiKey: String,
        source: AuthSource,
        authType: AuthRepository.AuthType,
        value: Any
    ) =
        delegate.saveAuthData(apiKey, source, authType, value)

    override fun getAuthData(
        apiKey: String,
        source: AuthSource,
        authType: AuthRepository.AuthType
    ): String? =
        delegate.getAuthData(apiKey, source, authType)

    override fun getTokenExpirationDate(apiKey: String, source: AuthSource): LocalDateTime? =
        delegate.getTokenExpirationDate(apiKey, source)

    override fun clearAuthData(
        apiKey: String,
        source: AuthSource,
        authType: AuthRepository.AuthType
    ) =
        delegate.clearAuthData(apiKey, source, authType)

    /**
     * Goes through the same delegate, so it reaches only what that delegate stores.
     */
    override fun clearAll() = delegate.clearAll()

    override fun getOldPSDKTokens(): OldPSDKTokens = delegate.getOldPSDKTokens()

    /**
     * Keyed by apiKey alone, with no AuthSource, unlike the auth data calls above.
     */
    override fun getDeviceVerifiedMFAToken(apiKey: String): String? =
        delegate.getDeviceVerifiedMFAToken(apiKey)

    override fun saveDeviceVerifiedMFAToken(apiKey: String, deviceVerifiedToken: String?) =
        delegate.saveDeviceVerifiedMFAToken(apiKey, deviceVerifiedToken)
}
