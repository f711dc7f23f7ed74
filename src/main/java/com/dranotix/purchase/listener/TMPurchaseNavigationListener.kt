/*
 * Navigation callbacks of the purchase library: the host learns of an event page that cannot be
 * shown and of the user leaving the purchase flow. Written from its callers (the app's
 * TMPurchaseActivity, the purchase and checkout screens and the URL handlers).
 */
package com.dranotix.purchase.listener

import java.io.Serializable

interface TMPurchaseNavigationListener : Serializable {
    fun errorOnEventDetailsPage(error: Exception)
    fun onPurchaseClosed()
}
