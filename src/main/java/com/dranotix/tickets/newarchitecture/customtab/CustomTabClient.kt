/*
 * Keeps one connection to Chrome's Custom Tabs service and opens URLs in a Custom Tab through it.
 * bind starts the connection, handing the service this object as its CustomTabsConnectionCallback;
 * onConnect and onDisconnect set or clear the client. openCustomTabWithUrl asks getSession for a
 * session, which is made from the client the first time it is needed, then launches the URL in
 * Chrome. unbind releases the connection and clears client, session and service together.
 */
package com.dranotix.tickets.newarchitecture.customtab

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.authenticationsdk.internal.customtabs.CustomTabsConnectionCallback
import com.dranotix.tickets.safetix.CustomTabsEventMonitor
import com.dranotix.tickets.safetix.CustomTabsService

@StabilityInferred(parameters = 0)
class CustomTabClient() : CustomTabsConnectionCallback {
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private lateinit var context: Context

    private var customTabsService: CustomTabsService? = null

    fun bind(activity: Activity) {
        Log.i(LOG_TAG, "Binding to activity: " + activity.componentName)
        this.context = activity.applicationContext

        // A client already exists, so the connection is live and binding again would open a second
        // one; only the stored context is refreshed.
        if (customTabsClient != null)
            return

        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(
            activity,
            PACKAGE_NAME,
            customTabsService!!
        )
    }

    fun unbind(activity: Activity) {
        Log.i(LOG_TAG, "Unbinding from activity: " + activity.componentName)

        // With no stored service (never bound, or already unbound) this does nothing, so a second
        // unbind is a no-op.
        customTabsService?.let {
            activity.unbindService(it)
            customTabsClient = null
            customTabsSession = null
            customTabsService = null
        }
    }

    override fun onConnect(client: CustomTabsClient) {
        Log.i(LOG_TAG, "Connecting to customTabsClient")
        customTabsClient = client
        // warmup asks the browser to preload before any tab is opened; the flags argument is zero.
        customTabsClient!!.warmup(0L)
    }

    override fun onDisconnect() {
        Log.i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun openCustomTabWithUrl(activity: Activity, url: String) {
        // getSession returns null before the connection is up; the intent is then built without a
        // session, so the tab still opens but without the event monitor.
        val builder = CustomTabsIntent.Builder(getSession())
            .build()

        try {
            val uri = Uri.parse(url)
            // Pins the intent to Chrome; if it cannot be launched, the exception is caught below
            // and its message is shown as a toast instead of crashing.
            builder.intent.setPackage(PACKAGE_NAME)
            builder.launchUrl(activity, uri)
        }
        catch (ex: Exception) {
            Log.e(LOG_TAG, ex.toString())
            Toast.makeText(activity, ex.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun getSession(): CustomTabsSession? {
        // Dropping the session whenever the client is gone keeps a session from outliving its
        // connection.
        if (customTabsClient == null) {
            customTabsSession = null
        }
        else if (customTabsSession == null) {
            customTabsSession = customTabsClient!!.newSession(CustomTabsEventMonitor())
        }
        return customTabsSession
    }

    companion object {
        const val LOG_TAG = "CustomTabClient"
        const val PACKAGE_NAME = "com.android.chrome"
    }
}
