/*
 * Removes stored authentication data through AuthRepository, either for one source or all at once.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository.AuthType

import javax.inject.Inject

class AuthDataDeleter @Inject constructor(
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val consumerKey: String
) {

    /**
     * Clears every AuthType for the given source under the injected consumer key, with one
     * repository call per type, so a new AuthType is deleted too without changes here.
     */
    fun delete(source: AuthSource) {
        AuthType.values().forEach {
            authRepository.clearAuthData(consumerKey, source, it)
        }
    }

    fun deleteAll() {
        authRepository.clearAll()
    }
}
