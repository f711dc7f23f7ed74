/*
 * Answers a sign-in request from the web view: with no host token it posts a one-shot login event,
 * otherwise the token is passed to setAccessToken.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SignInTokenRefreshWebViewListener(private val viewModel: PurchaseViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Timber.i("Sending value in login live data from onShowSignInWithJsonCallback")
        val token = viewModel.tmAuthentication.getToken(AuthSource.HOST)
        // A null or empty token is treated as signed out.
        if (token.isNullOrEmpty()) {
            viewModel.openLoginMutableLiveData.postValue(Event(Unit))
        } else {
            // If this second read yields null, an error goes to errorMutableLiveData instead.
            viewModel.tmAuthentication.getToken(AuthSource.HOST)?.let {
                viewModel.setAccessToken(it)
            } ?: viewModel.errorMutableLiveData.postValue(Exception("Error with refreshing access token"))
        }
    }
}
