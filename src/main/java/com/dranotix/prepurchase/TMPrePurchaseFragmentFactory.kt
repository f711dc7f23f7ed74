/*
 * Builds the two prepurchase fragments with their listener callbacks already attached. When it is
 * installed as a FragmentManager's factory, instantiate runs for each fragment that manager
 * creates by class name, so recreated fragments are wired up too. The factory keeps one set of
 * listener instances and hands that same set to every fragment it builds. Only the navigation
 * listener is required; the others may be null and reach the fragment as null. Any other class
 * name falls through to FragmentFactory's default reflective construction.
 */
package com.dranotix.prepurchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener

class TMPrePurchaseFragmentFactory(
    private val tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener,
    private val tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null,
    private val tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null,
    private val tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null,
    private val tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null,
    private val tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null,
    private val tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
) : FragmentFactory() {

    /**
     * Gives the same result as calling the primary constructor with only these four listeners:
     * favorites, country picker and drawer handler stay null.
     */
    constructor(
        tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener,
        tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null,
        tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    ) : this(
        tmPrePurchaseNavigationListener,
        tmPrePurchaseShareListener,
        tmPrePurchaseUserAnalyticsListener,
        tmPrePurchaseWebAnalyticsListener,
        null,
        null,
        null
    )

    /**
     * Matches the exact class name, so a subclass of either fragment falls to super and is built
     * with no listeners set. For example, instantiatePrePurchase passes PrePurchaseBaseFragment's
     * name and lands in the first branch. The classLoader is used only in the fallback.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            // apply returns the new fragment after all seven setters have run. Null listeners are
            // passed through unchanged rather than skipped.
            PrePurchaseBaseFragment::class.java.name -> {
                PrePurchaseBaseFragment().apply {
                    this.setTmPrePurchaseFavoritesListener(tmPrePurchaseFavoritesListener)
                    this.setTmPrePurchaseNavigationListener(tmPrePurchaseNavigationListener)
                    this.setTmPrePurchaseShareListener(tmPrePurchaseShareListener)
                    this.setTmPrePurchaseUserAnalyticsListener(tmPrePurchaseUserAnalyticsListener)
                    this.setTmPrePurchaseWebAnalyticsListener(tmPrePurchaseWebAnalyticsListener)
                    this.setTmPrePurchaseCountryPickerListener(this@TMPrePurchaseFragmentFactory.tmPrePurchaseCountryPickerListener)
                    this.setTmPrePurchaseDrawerHandlerListener(tmPrePurchaseDrawerHandlerListener)
                }
            }
            // The same seven listeners as the branch above, so both fragment types share the same
            // callback objects.
            PrePurchaseDeepLinkFragment::class.java.name -> {
                PrePurchaseDeepLinkFragment().apply {
                    this.setTmPrePurchaseFavoritesListener(tmPrePurchaseFavoritesListener)
                    this.setTmPrePurchaseNavigationListener(tmPrePurchaseNavigationListener)
                    this.setTmPrePurchaseShareListener(tmPrePurchaseShareListener)
                    this.setTmPrePurchaseUserAnalyticsListener(tmPrePurchaseUserAnalyticsListener)
                    this.setTmPrePurchaseWebAnalyticsListener(tmPrePurchaseWebAnalyticsListener)
                    this.setTmPrePurchaseCountryPickerListener(this@TMPrePurchaseFragmentFactory.tmPrePurchaseCountryPickerListener)
                    this.setTmPrePurchaseDrawerHandlerListener(tmPrePurchaseDrawerHandlerListener)
                }
            }
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * The inferred return type is Fragment, so a caller that needs PrePurchaseBaseFragment's own
     * members must cast the result.
     */
    fun instantiatePrePurchase(classLoader: ClassLoader) =
        instantiate(classLoader, PrePurchaseBaseFragment::class.java.name)

    /**
     * Like instantiatePrePurchase, but for PrePurchaseDeepLinkFragment. The result is also typed
     * as Fragment.
     */
    fun instantiateDeeplink(classLoader: ClassLoader) =
        instantiate(classLoader, PrePurchaseDeepLinkFragment::class.java.name)
}
