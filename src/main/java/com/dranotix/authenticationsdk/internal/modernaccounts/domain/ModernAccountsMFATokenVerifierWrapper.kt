/*
 * Adapts MFA token verification to the DeviceTokenVerifierWrapper contract by building a new MFA
 * component on each call and returning its verifier's Boolean for the consumer key, device
 * verification token and member id.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import javax.inject.Inject

internal class ModernAccountsMFATokenVerifierWrapper @Inject constructor(private val mfaComponentBuilder: MFAComponent.Builder) : DeviceTokenVerifierWrapper {
    override suspend fun getVerifiedMFAToken(
        consumerKey: String,
        deviceVerificationToken: String,
        memberId: String
    ): Boolean =
        mfaComponentBuilder.build().mfaTokenVerifier().verifyMFAToken(consumerKey, deviceVerificationToken, memberId)
}
