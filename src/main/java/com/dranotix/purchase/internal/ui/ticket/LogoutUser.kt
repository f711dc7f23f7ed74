/*
 * Logs the user out through the view model's authentication, passing its context.
 */
package com.dranotix.purchase.internal.ui.ticket

private class LogoutUser(private val model: PurchaseViewModel) {
    private suspend fun run() {
        model.tmAuthentication.logout(model.context)
    }
}
