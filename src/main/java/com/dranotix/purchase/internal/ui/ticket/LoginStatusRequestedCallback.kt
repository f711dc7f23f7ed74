/*
 * Tells the purchase screen whether a host access token exists, so observers can update the login
 * state.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import timber.log.Timber

internal class LoginStatusRequestedCallback(private val model: PurchaseViewModel) {

    suspend fun execute() {
        val accessHostToken = model.tmAuthentication.getToken(AuthSource.HOST)
        Timber.i("XXX-PurchaseViewModel ticketWebViewListener onLoginStatusRequestedCallback called hasAccessToken: ${accessHostToken.isNullOrEmpty().not()}")

        // Null and empty tokens both post false; postValue lets this run off the main thread.
        model.updateLoginMutableLiveData.postValue(accessHostToken.isNullOrEmpty().not())
    }

}
