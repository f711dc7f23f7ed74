/*
 * Hosts the pre-purchase library in tests. onCreate installs a TMPrePurchaseFragmentFactory built
 * from the app's analytics loggers and country selector plus recording listeners defined here. It
 * then adds the discovery or deep-link fragment, chosen by an intent extra. The companion's
 * intent() builds the launch intent from the library's bundle for a website configuration and that
 * flag, and the fragment receives those extras as its arguments. Every host listener appends a
 * short string to calls, which tests read to see which callbacks the library made and in what
 * order.
 */
package com.dranotix.prepurchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.databinding.ActivityPrepurchaseBinding
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import digital.wmt.mobile.android.clemsontigers.TMPrePurchaseUserAnalyticsLogger
import digital.wmt.mobile.android.clemsontigers.TmPrePurchaseCountrySelectorPlaceholder
import digital.wmt.mobile.android.clemsontigers.TmPrePurchaseWebAnalyticsLogger

/**
 * Example host of the pre-purchase library: it installs TMPrePurchaseFragmentFactory with the
 * app's three listener classes (user analytics, web analytics, country selector) and its own
 * navigation, share, favourites and drawer listeners, then shows the discovery page (PrePurchase
 * fragment) or the deep-link page the intent asks for, configured by TMPrePurchase and
 * TMPrePurchaseWebsiteConfiguration.
 */
class PrePurchaseHostActivity : AppCompatActivity() {

    /** What the host's own listeners were told, in order. */
    val calls = mutableListOf<String>()

    /**
     * Created with the activity, before onCreate, so it exists when the factory is built; the
     * app's placeholder still answers while each call is recorded into calls.
     */
    val countrySelector = RecordingCountrySelector(TmPrePurchaseCountrySelectorPlaceholder(), calls)

    /**
     * Set in onCreate before super.onCreate; reading it earlier throws.
     */
    lateinit var factory: TMPrePurchaseFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Material theme must be in place before the layout inflates, so Material widgets find
        // their attributes.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Arguments are positional: navigation, sharing, user analytics, web analytics,
        // favourites, country selector, drawer handler; the drawer handler records
        // "isBrowsingHome:<value>".
        factory = TMPrePurchaseFragmentFactory(
            navigation(calls),
            share(),
            TMPrePurchaseUserAnalyticsLogger(),
            TmPrePurchaseWebAnalyticsLogger(),
            favorites(calls),
            countrySelector,
            TMPrePurchaseDrawerHandlerListener { isHome -> calls += "isBrowsingHome:$isHome" },
        )
        // The factory must be installed before super.onCreate, because that call restores saved
        // fragments through the fragment manager's factory; installed later, restored fragments
        // would be built without these listeners.
        supportFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
        val binding = ActivityPrepurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on the first start.
        if (savedInstanceState == null) {
            val fragment = if (intent.getBooleanExtra(EXTRA_DEEP_LINK, false)) {
                // EXTRA_DEEP_LINK true picks the deep-link page; false or missing picks the
                // PrePurchase discovery page.
                factory.instantiateDeeplink(classLoader)
            } else {
                factory.instantiatePrePurchase(classLoader)
            }
            // All extras, including the library's bundle and the deep-link flag, become the
            // fragment's arguments.
            fragment.arguments = intent.extras
            // commitNow adds the fragment synchronously, so its views exist when onCreate returns
            // and tests can read the binding right after setup().
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_DEEP_LINK = "deep_link"
        /**
         * Passed to TMPrePurchase as the discovery API key when the bundle is built.
         */
        const val API_KEY = "clemson-host-key"

        /**
         * Combines the library's bundle for the configuration with the deep-link flag that
         * onCreate reads back.
         */
        fun intent(context: Context, configuration: TMPrePurchaseWebsiteConfiguration, deepLink: Boolean): Intent =
            Intent(context, PrePurchaseHostActivity::class.java)
                .putExtras(TMPrePurchase(discoveryAPIKey = API_KEY).getPrePurchaseBundle(configuration))
                .putExtra(EXTRA_DEEP_LINK, deepLink)

        /**
         * Only close, back and event-details calls are recorded, as "closed", "back" and
         * "event:<hostID>". The location callbacks are never invoked.
         */
        private fun navigation(calls: MutableList<String>) = object : TMPrePurchaseNavigationListener {
            override fun onPrePurchaseClosed() { calls += "closed" }
            override fun onPrePurchaseBackPressed() { calls += "back" }
            override fun updateCurrentLocation(result: (UpdateLocationInfo) -> Unit) {}
            override fun onDidUpdateCurrentLocation(marketDomain: TMMarketDomain?, location: Location) {}
            override fun onDidRequestCurrentLocation(marketDomain: TMMarketDomain?, location: (Location) -> Unit) {}
            override fun onDidRequestNativeLocationSelector() {}
            override fun openEventDetailsPage(abstractEntity: DiscoveryAbstractEntity?, event: DiscoveryEvent) {
                calls += "event:${event.hostID}"
            }
        }

        /**
         * Share text is "See <entity name> live"; MenuTest expects it at the start of the shared
         * text.
         */
        private fun share() = TMPrePurchaseSharingListener { entity -> "See ${entity.name} live" }

        /**
         * Every entity reports as not a favourite. Add and remove each record the entity name and
         * answer success at once through sendResultCallback.
         */
        private fun favorites(calls: MutableList<String>) = object : TMPrePurchaseFavoritesListener {
            override fun isAbstractEntityInFavorites(abstractEntity: DiscoveryAbstractEntity) = false
            override fun onAbstractEntityAddedInFavorites(abstractEntity: DiscoveryAbstractEntity, sendResultCallback: (Boolean) -> Unit) {
                calls += "favorite:${abstractEntity.name}"; sendResultCallback(true)
            }
            override fun onAbstractEntityRemovedFromFavorites(abstractEntity: DiscoveryAbstractEntity, sendResultCallback: (Boolean) -> Unit) {
                calls += "unfavorite:${abstractEntity.name}"; sendResultCallback(true)
            }
        }
    }
}

/** Passes every call on to the app's placeholder and records it. */
class RecordingCountrySelector(
    private val app: TMPrePurchaseCountrySelectorListener,
    private val calls: MutableList<String>,
) : TMPrePurchaseCountrySelectorListener by app {
    /**
     * Records before delegating, so the entry is in calls even if the placeholder never answers.
     */
    override fun updateCountryMarket(marketCode: (TMMarketDomain) -> Unit) {
        calls += "updateCountryMarket"; app.updateCountryMarket(marketCode)
    }
    /**
     * Records the new market's string form, then passes it on to the app.
     */
    override fun onMarketChange(newMarket: TMMarketDomain) {
        calls += "marketChange:$newMarket"; app.onMarketChange(newMarket)
    }
}
