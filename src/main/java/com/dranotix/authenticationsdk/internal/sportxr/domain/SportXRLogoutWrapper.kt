/*
 * Runs SportXR logout for the shared LogoutWrapper contract. It builds a logout component from the
 * config's SportXR data, calls the remote logout, then clears the locally saved SportXR auth data.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent
import javax.inject.Inject

internal class SportXRLogoutWrapper @Inject constructor(
    private val sportXRLogoutBuilder: SportXRLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter,
) : LogoutWrapper {

    override suspend fun logout(config: TMApigeeConfig): Boolean {
        // Without SportXR config, nothing is called or deleted and the result is false.
        val sportXR = config.sportXR ?: return false
        val interactor =
            sportXRLogoutBuilder.data(sportXR).build().logoutInteractor()
        val loggedOut = interactor.logout()
        // Runs after the remote call whatever its result, so local data is cleared even when the
        // remote logout returns false.
        authDataDeleter.delete(AuthSource.SPORTXR)
        return loggedOut
    }
}
