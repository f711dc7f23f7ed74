/*
 * Extends the unified web listener with checkout callbacks. Besides the direct ICCP notification,
 * the host installs nullable Kotlin function slots for cart-added, transaction-complete,
 * ICCP-complete, page-view and user-action events, each read back through a matching getter. The
 * cart and transaction slots take three arguments: the entity, its product list and a
 * string-to-string map.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.unified.UnifiedWebListener
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction

interface CheckoutWebListener : UnifiedWebListener {

    fun didICCPTransaction(eventId: String)

    /**
     * The setter accepts a function whose parameters are contravariant, so a handler written for
     * supertypes of Cart, List or Map also fits, and null is allowed.
     */
    var onCartAdded: ((Cart, List<Product>, Map<String, String>) -> Unit)?

    var onTransactionComplete: ((Transaction, List<Product>, Map<String, String>) -> Unit)?

    /**
     * Takes the same String type that didICCPTransaction receives as its event id.
     */
    var onICCPTransactionComplete: ((String) -> Unit)?

    var onPageViewed: ((UALPageView) -> Unit)?

    /**
     * Takes a single UALUserAction, unlike the three-argument cart and transaction slots.
     */
    var onActionPerformed: ((UALUserAction) -> Unit)?
}
