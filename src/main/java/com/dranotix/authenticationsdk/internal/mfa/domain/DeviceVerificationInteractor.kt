/*
 * Keeps the device verification token the MFA widget produced. A token from a smart-queue
 * challenge is handed back without being stored, as it only admits that one queue.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import javax.inject.Inject

class DeviceVerificationInteractor @Inject internal constructor(
    private val mfaTokenSaverRepository: MFATokenSaverRepository
) {
    suspend fun tryToSaveDeviceVerifiedToken(token: String?, isSmartQueue: Boolean): String? {
        if (token.isNullOrBlank()) return null
        if (!isSmartQueue) {
            mfaTokenSaverRepository.saveToken(token)
        }
        return token
    }
}
