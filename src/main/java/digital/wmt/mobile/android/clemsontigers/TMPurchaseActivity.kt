/*
 * Hosts the purchase screen by building the SDK purchase fragment for the event id from the
 * launching intent and placing it in the layout container. Resource colors and a consumer key feed
 * a TMPurchase instance, the authentication params and a website configuration, which together
 * produce the fragment's argument bundle. The fragment is created through a lazily built factory
 * that also wires in the sharing, analytics and favorites listeners. The activity is itself the
 * navigation listener: errors are logged, and closing the purchase ends the activity.
 */
package digital.wmt.mobile.android.clemsontigers

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.foundation.entity.TMAuthenticationColors
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener

import kotlinx.coroutines.launch

class TMPurchaseActivity : AppCompatActivity(), TMPurchaseNavigationListener {
    /**
     * Built on first use, which is when the first purchase fragment is instantiated. That first
     * access also installs the factory on the fragment manager, so the fragments it creates get
     * these same listeners.
     */
    val integratorFactory by lazy {
        val tmPurchaseWebAnalyticsLogger = TMPurchaseWebAnalyticsLogger()
        val tmPurchaseUserAnalyticsLogger = TMPurchaseUserAnalyticsLogger()
        val tmPurchaseSharingListener = object : TMPurchaseSharingListener {
            override fun getShareTextForEvent(event: DiscoveryEvent): String {
                // Falls back to an empty string when the event has no name.
                return event.name ?: ""
            }
        }
        val tmPurchaseFavoritesPlaceholder = TMPurchaseFavoritesPlaceholder()

        val factory = TMPurchaseFragmentFactory(
            this,
            tmPurchaseSharingListener,
            tmPurchaseUserAnalyticsLogger,
            tmPurchaseWebAnalyticsLogger,
            tmPurchaseFavoritesPlaceholder
        )
        supportFragmentManager.fragmentFactory = factory
        factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be on the fragment manager before it restores fragments after a
        // recreation, so that the restored purchase fragment gets the listeners too.
        integratorFactory
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_tm_purchase)

        // The three colors are resolved once here and reused for the TMPurchase instance and for
        // every field of the authentication colors.
        val whiteColor = ContextCompat.getColor(this, R.color.white)
        val bgPrimaryColor = ContextCompat.getColor(this, R.color.bgPrimary)
        val blackColor = ContextCompat.getColor(this, R.color.black)


        // If the intent is absent or lacks the "apiKey" extra, the key from string resources is
        // used. The same lookup is repeated below for authentication.
        val consumerKey = intent?.getStringExtra("apiKey") ?: getString(R.string.tm_consumer_key)
        val tmPurchase = TMPurchase(
             consumerKey,
            TMEnvironment.Production,
            bgPrimaryColor
        )

        // Only runs on a fresh start: after recreation the fragment manager restores the fragment
        // already added, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val eventId: String? = intent.extras?.getString("eventId")
            val attractionId: String? = intent.extras?.getString("attractionId")
            lifecycleScope.launch {
                // Without an event id nothing is added and the container stays empty.
                if (eventId != null) {
                    val tmAuthenticationColors = TMAuthenticationColors(
                        headerColor = bgPrimaryColor,
                        navigationColor = bgPrimaryColor,
                        navigationTextColor = whiteColor,
                        activityIndicatorColor = bgPrimaryColor,
                        buttonColor = blackColor,
                        buttonTextColor = whiteColor,
                        switchColor = bgPrimaryColor,
                        accentColor = whiteColor,
                        textColor = whiteColor,
                        textFieldColor = whiteColor,
                        dropdownListColor = whiteColor,
                        styleButtonAsText = false
                    )

                    val tmPurchaseWebsiteConfiguration = TMPurchaseWebsiteConfiguration(
                       eventId,
                        TMMarketDomain.US,
                        false,
                        isSearch = false,
                        allowAffirmPayment = false,
                        allowAuthenticatedUserPostalCodePrepopulated = false,
                        useBottomSheetEventDetail = false,
                        displayBuyButton = false,
                        attractionId = attractionId,
                    )

                    val authenticationParams = TMAuthenticationParams(
                        apiKey = intent?.getStringExtra("apiKey") ?: getString(R.string.tm_consumer_key),
                        clientName = getString(R.string.app_name),
                        region = TMXDeploymentRegion.US,
                        environment = TMXDeploymentEnvironment.Production,
                        lightColors = tmAuthenticationColors,
                        darkColors = tmAuthenticationColors,
                        showNavBar = true,
                        showNavTitle = true,
                        useContinueAsGuest = true
                    )

                    // The bundle combines the event configuration and the login settings. It must
                    // be set as the fragment's arguments before the transaction is committed.
                    val argsBundle: Bundle = tmPurchase.getPurchaseBundle(
                        purchaseConfiguration = tmPurchaseWebsiteConfiguration,
                        authenticationParams = authenticationParams
                    )

                    // The activity's classLoader is passed to the factory, which uses it to
                    // instantiate the purchase fragment class.
                    val purchaseFragment = integratorFactory.instantiatePurchase(classLoader)

                    purchaseFragment.arguments = argsBundle
                    // commitAllowingStateLoss lets the transaction go through even if the
                    // coroutine resumes after the state has been saved, instead of throwing.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.tickets_sdk_view, purchaseFragment)
                        .commitAllowingStateLoss()

                }
            }
        }
    }

    /**
     * Logs the message and prints the stack trace, and the activity stays open.
     */
    override fun errorOnEventDetailsPage(error: Exception){
        Log.e("Ticketmaster", "errorOnEventDetailsPage: ${error.message}")
        error.printStackTrace()
    }
    /**
     * Closing the purchase flow ends this activity.
     */
    override fun onPurchaseClosed(){
        finish()
    }
}
