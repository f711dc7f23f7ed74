/*
 * Handles a sign-in request from page script and logs each step: with no host token it posts a
 * one-shot login event, otherwise the token goes to the view model.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SignInTokenRefreshDebugJsListener(private val viewModel: PurchaseViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Timber.i("XXX-Sending value in login live data from onShowSignInWithJsonCallback")
        val token = viewModel.tmAuthentication.getToken(AuthSource.HOST)
        if (token.isNullOrEmpty()) {
            viewModel.openLoginMutableLiveData.postValue(Event(Unit))
        } else {
            val refreshedToken = viewModel.tmAuthentication.getToken(AuthSource.HOST)
            // The token itself is never logged; the message shows only a placeholder when a token
            // was read, or null when none was.
            Timber.i("XXX-Sending value in login live data from onShowSignInWithJsonCallback token: ${if (refreshedToken != null) "<redacted>" else null}")
            refreshedToken?.let {
                viewModel.setAccessToken(it)
            } ?: viewModel.errorMutableLiveData.postValue(Exception("Error with refreshing access token"))
        }
    }
}
