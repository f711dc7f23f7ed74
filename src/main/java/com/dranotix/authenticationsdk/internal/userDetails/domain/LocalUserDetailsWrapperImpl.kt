/*
 * Reads the stored SID and BID through the local repository's getString, each under its companion
 * key, so either one is null if it was never saved.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

import javax.inject.Inject

internal class LocalUserDetailsWrapperImpl @Inject constructor(
    private val repository: UserDetailsLocalRepository.Impl
) : LocalUserDetailsWrapper {
    override fun getSID(): String? {
        return repository.getString(UserDetailsLocalRepository.USER_DETAILS_SID)
    }

    override fun getBID(): String? {
        return repository.getString(UserDetailsLocalRepository.USER_DETAILS_BID)
    }
}
