/*
 * Opens the Google binding start page in a Chrome Custom Tab. bind connects to Chrome's Custom
 * Tabs service through CustomTabsService; onConnect stores the client and warms Chrome up, and
 * openTab builds the URL and reuses one cached session. unbind or a disconnect clears the client
 * and session, yet openTab still launches without a session.
 */
package com.dranotix.tickets.safetix

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession

import com.dranotix.authenticationsdk.internal.customtabs.CustomTabsConnectionCallback

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper

internal class GoogleSignInClient : CustomTabsConnectionCallback {

    companion object {
        const val LOG_TAG = "GoogleSignInClient"
        const val PACKAGE_NAME = "com.android.chrome"
    }

    /**
     * Set by bind and cleared by unbind; it is the connection passed to unbindService.
     */
    private var customTabsService: CustomTabsService? = null
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private lateinit var context: Context

    // Base application binds to the service which starts warming.
    fun bind(activity: Activity) {
        Log.i(LOG_TAG, "Binding to activity: " + activity.componentName)
        context = activity.applicationContext
        // An existing service connection means binding already happened, so only the context is refreshed.
        if (customTabsService != null) return
        customTabsService = CustomTabsService(this)
        // The client arrives later through onConnect; customTabsClient stays null until then.
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    fun unbind(activity: Activity) {
        Log.i(LOG_TAG, "Unbinding from activity: " + activity.componentName)
        if (customTabsService == null) return
        // State is cleared here as well because unbindService does not trigger
        // onServiceDisconnected.
        activity.unbindService(customTabsService!!)
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }

    override fun onConnect(client: CustomTabsClient) {
        Log.i(LOG_TAG, "Connecting to customTabsClient")
        customTabsClient = client
        // Warming up preloads the browser so a later tab opens faster.
        customTabsClient?.warmup(0)
    }

    override fun onDisconnect() {
        Log.i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun openTab(activity: Activity) {
        // Without authentication or SDK configuration no tab is opened and nothing is reported.
        val tmAuthentication = TicketsSDKSingleton.getTMAuthentication() ?: return
        val sdkConfig = tmAuthentication.configuration ?: return
        var googleStartBindingURL: String? = sdkConfig.googleStartBindingURL
        val googleStartBindingMarket = sdkConfig.googleStartBindingMarket
        val locale = LocaleHelper.getLocaleForWeb(activity.applicationContext)
        val configManager =  ConfigManager.getInstance(activity)
        // In the US preprod environment the binding URL is chosen by market or app
        // instead of the one from the configuration
        if(configManager.hostEnvironment == TicketsSDKSingleton.HostEnvironment.US &&
            TmxGlobalConstants.environment == TicketsSDKSingleton.SDKEnvironment.Preprod){
            // Canada is checked first, then US, then the LN app; if none matches, the configured
            // URL is kept.
            if(configManager.isCanada){
                googleStartBindingURL = "https://binding-ca.example/start-google-binding"
            } else if(configManager.isUS){
                googleStartBindingURL = "https://binding-us.example/start-google-binding"
            } else if(CommonUtils.checkIfLnApp(activity)) {
                googleStartBindingURL = "https://binding-ln.example/start-google-binding"
            }
        }

        // For example, locale fr-ca and market M give
        // ?locale=fr-ca&market=M&client_platform=android&lang=fr-ca; other locales get no lang
        // parameter.
        var url = "$googleStartBindingURL?locale=$locale&market=$googleStartBindingMarket&client_platform=android"
        if (locale.equals("fr-ca", ignoreCase = true) || locale.equals("fr-us", ignoreCase = true)) {
            url += "&lang=fr-ca"
        }

        // Null when not connected; the builder accepts that and the tab opens without the event
        // monitor.
        val session = getSession()
        val tabsIntentBuilder = CustomTabsIntent.Builder(session)
        val customTabsIntent = tabsIntentBuilder.build()
        try {
            val uri = Uri.parse(url)
            // Pinning the package to Chrome makes launchUrl throw if Chrome can't handle it; the
            // catch logs the error and shows its message as a toast.
            customTabsIntent.intent.setPackage(PACKAGE_NAME)
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.toString())
            Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Creates one session per connected client and reuses it; with no client the cached session is
     * dropped and null returned.
     */
    private fun getSession(): CustomTabsSession? {
        if (customTabsClient == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient?.newSession(CustomTabsEventMonitor())
        }
        return customTabsSession
    }
}
