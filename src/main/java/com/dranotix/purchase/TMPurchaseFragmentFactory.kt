/*
 * Creates the purchase and checkout fragments itself so it can inject listeners and a token
 * provider that are not passed through fragment arguments. Any other class name falls back to the
 * default reflective creation. When the factory is installed on a FragmentManager, instantiate is
 * also called when fragments are recreated, so the listeners are reattached after a restore.
 */
package com.dranotix.purchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener

/**
 * Only the navigation listener is required. The other collaborators default to null and are handed
 * on as they are, so a fragment receives null for any collaborator that is not supplied.
 */
class TMPurchaseFragmentFactory(
    private val tmPurchaseNavigationListener: TMPurchaseNavigationListener,
    private val tmPurchaseShareListener: TMPurchaseSharingListener? = null,
    private val tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null,
    private val tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null,
    private val tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null,
    private val tmExternalTokenProvider: ExternalTokenProvider? = null
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            PurchaseFragment::class.java.name -> PurchaseFragment().apply {
                this.tmPurchaseFavoritesListener = this@TMPurchaseFragmentFactory.tmPurchaseFavoritesListener
                this.tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                this.tmPurchaseShareListener = this@TMPurchaseFragmentFactory.tmPurchaseShareListener
                this.tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                this.tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                this.tmExternalTokenProvider = this@TMPurchaseFragmentFactory.tmExternalTokenProvider
            }
            // The checkout fragment gets only the navigation listener and the two analytics
            // listeners. Sharing, favorites and the token provider go to the purchase fragment
            // alone.
            CheckoutFragment::class.java.name -> CheckoutFragment().apply {
                this.tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                this.tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                this.tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
            }
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * This wrapper builds the purchase fragment through the same instantiate path, so all of its
     * listeners are set.
     */
    @Suppress("unused")
    fun instantiatePurchase(classLoader: ClassLoader) =
        instantiate(classLoader, PurchaseFragment::class.java.name)


    /**
     * A module-internal counterpart that yields a checkout fragment with its three listeners set.
     */
    @Suppress("unused")
    internal fun instantiateCheckout(classLoader: ClassLoader) =
        instantiate(classLoader, CheckoutFragment::class.java.name)
}
