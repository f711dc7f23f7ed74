/*
 * Asks the server for the client token that starts an MFA challenge for a member.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository
import javax.inject.Inject

class MFATokenFetcher @Inject internal constructor(
    private val repository: MFATokenRepository
) {
    suspend fun fetchToken(language: String, memberId: String): String? =
        repository.fetchToken(language, memberId)
}
