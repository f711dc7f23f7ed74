/*
 * Stores a device-verified MFA token by passing it to AuthRepository under the injected consumer
 * key. Nothing is returned and no failure is caught here, so any exception from the save reaches
 * the caller.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject
import timber.log.Timber

internal interface MFATokenSaverRepository {

    suspend fun saveToken(token: String)

    class Impl @Inject constructor(
        val authRepository: AuthRepository,
        @Qualifiers.ApiKey val consumerKey: String
    ) : MFATokenSaverRepository {

        override suspend fun saveToken(token: String) {
            Timber.i("DVT saved")
            authRepository.saveDeviceVerifiedMFAToken(consumerKey, token)
        }
    }
}
