/*
 * Logs out of a federated session by deleting the stored ARCHTICS auth data. No network call is
 * made.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper

import javax.inject.Inject

class FederatedLogoutWrapper @Inject constructor(
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {

    override suspend fun logout(config: TMApigeeConfig): Boolean {
        // The method returns true no matter what the deletion does.
        authDataDeleter.delete(AuthSource.ARCHTICS)
        return true
    }
}
