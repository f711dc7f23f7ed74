/*
 * Relays checkout events from the CheckoutWebListener contract to nullable lambdas that the owner
 * assigns after construction. Transaction, ICCP and cart events pass their arguments through
 * unchanged. Action and page-view maps are first turned into typed UAL objects by the two injected
 * mappers. Login, sign-in and MFA hooks only write an info log and reach no listener. A lambda
 * left null makes its event a silent no-op, so listeners must be set before events arrive.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper

import timber.log.Timber

internal class CheckoutWebListenerImpl(
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper
) : CheckoutWebListener {
    /**
     * Each hook is a mutable nullable property. Every dispatch reads its current value at call
     * time, so assigning or clearing it takes effect on the next event.
     */
    override var onTransactionComplete: ((Transaction, List<Product>, Map<String, String>) -> Unit)? = null
    override var onICCPTransactionComplete: ((String) -> Unit)? = null
    override var onCartAdded: ((Cart, List<Product>, Map<String, String>) -> Unit)? = null
    override var onActionPerformed: ((UALUserAction) -> Unit)? = null
    override var onPageViewed: ((UALPageView) -> Unit)? = null

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        onTransactionComplete?.invoke(transaction, products, customAttributes)
    }

    override fun didICCPTransaction(json: String) {
        onICCPTransactionComplete?.invoke(json)
    }

    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        onCartAdded?.invoke(cart, products, customAttributes)
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        // The map is converted even when onActionPerformed is null, so the mapper runs on every
        // call.
        val ualUserAction = ualUserActionMapper.fromMap(action)
        onActionPerformed?.invoke(ualUserAction)
    }

    override fun didViewPage(pageView: Map<String, String>) {
        val ualPageView = ualPageViewMapper.fromMap(pageView)
        onPageViewed?.invoke(ualPageView)
    }

    /**
     * These hooks ignore their arguments and only log the method name.
     */
    override fun onInitMFA(json: String) {
        Timber.i("CheckoutWebListenerImpl.onInitMFA")
    }

    override fun onLoginStatusRequested() {
        Timber.i("CheckoutWebListenerImpl.onLoginStatusRequested")
    }

    override fun onShowSignIn() {
        Timber.i("CheckoutWebListenerImpl.onShowSignIn")
    }

    override fun onShowSignIn(json: String) {
        Timber.i("CheckoutWebListenerImpl.onShowSignIn")
    }

    override fun onUpdateLogin() {
        Timber.i("CheckoutWebListenerImpl.onUpdateLogin")
    }
}
