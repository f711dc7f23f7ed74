/*
 * Checks with the server that a device verification token still admits a member.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import javax.inject.Inject

internal class MFATokenVerifier @Inject constructor(
    private val verificationRepository: MFAVerificationRepository,
    private val authRepository: AuthRepository
) {
    suspend fun verifyMFAToken(consumerKey: String, deviceVerificationToken: String, memberId: String): Boolean {
        val verified = verificationRepository.verifyMFAToken(consumerKey, deviceVerificationToken, memberId)
        if (!verified) {
            // A token the server no longer accepts is dropped so the next check asks for MFA again.
            authRepository.saveDeviceVerifiedMFAToken(consumerKey, null)
        }
        return verified
    }
}
