/*
 * Checks with the server that a stored device verification token is still valid for a member.
 * Flows without multi-factor authentication bind NoImplementation, which never confirms a token.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import javax.inject.Inject

interface DeviceTokenVerifierWrapper {
    suspend fun getVerifiedMFAToken(consumerKey: String, deviceVerificationToken: String, memberId: String): Boolean

    class NoImplementation @Inject constructor() : DeviceTokenVerifierWrapper {
        override suspend fun getVerifiedMFAToken(consumerKey: String, deviceVerificationToken: String, memberId: String): Boolean = false
    }
}
