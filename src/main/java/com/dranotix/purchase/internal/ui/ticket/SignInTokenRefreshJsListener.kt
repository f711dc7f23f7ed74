/*
 * Answers a sign-in request from page script: with no host token it posts a one-shot login event,
 * otherwise it hands the token to the view model.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SignInTokenRefreshJsListener(private val viewModel: PurchaseViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Timber.i("Sending value in login live data from onShowSignInWithJsonCallback")
        val token = viewModel.tmAuthentication.getToken(AuthSource.HOST)
        // Null and empty tokens both lead to the login event; postValue lets this suspend function
        // post from any thread.
        if (token.isNullOrEmpty()) {
            viewModel.openLoginMutableLiveData.postValue(Event(Unit))
        } else {
            viewModel.tmAuthentication.getToken(AuthSource.HOST)?.let {
                viewModel.setAccessToken(it)
            } ?: viewModel.errorMutableLiveData.postValue(Exception("Error with refreshing access token"))
        }
    }
}
