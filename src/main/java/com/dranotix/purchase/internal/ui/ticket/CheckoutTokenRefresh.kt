/*
 * Refreshes the checkout access token from the host auth source. With no token it asks the screen
 * to open login and stops; otherwise the token goes to the model.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.util.Event

internal class CheckoutTokenRefresh(private val model: PurchaseViewModel) {

    suspend fun execute() {
        val accessToken = model.tmAuthentication.getToken(AuthSource.HOST)

        // Null and empty tokens both take the login path, and the return keeps setAccessToken from
        // being called.
        if (accessToken.isNullOrEmpty()) {
            model.openLoginMutableLiveData.postValue(Event(Unit))
            return
        }

        model.tmAuthentication.getToken(AuthSource.HOST)?.let {
            model.setAccessToken(it)
        } ?: run {
            model.errorMutableLiveData.postValue(Exception("Error with refreshing access token"))
        }
    }


}
