/*
 * Adapts MFA token verification to the DeviceTokenVerifierWrapper contract by building a new MFA
 * component on each call and returning its verifier's Boolean for the MFA token, device token and
 * one-time password.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import javax.inject.Inject

internal class ModernAccountsMFATokenVerifierWrapper @Inject constructor(private val mfaComponentBuilder: MFAComponent.Builder) : DeviceTokenVerifierWrapper {
    override suspend fun getVerifiedMFAToken(
        mfaToken: String,
        deviceToken: String,
        otp: String
    ): Boolean =
        mfaComponentBuilder.build().mfaTokenVerifier().verifyMFAToken(mfaToken, deviceToken, otp)
}
