/*
 * Bridges the Custom Tabs service connection to a CustomTabsConnectionCallback, forwarding connect
 * with its client, and disconnect.
 */
package com.dranotix.tickets.safetix

import android.content.ComponentName

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

import com.dranotix.authenticationsdk.internal.customtabs.CustomTabsConnectionCallback

import java.lang.ref.WeakReference

internal class CustomTabsService(
    private val customTabsConnectionCallback: CustomTabsConnectionCallback
) : CustomTabsServiceConnection() {

    /**
     * Events reach the callback only while get() still returns it; once the reference is cleared
     * they are dropped.
     */
    private var connectionCallback: WeakReference<CustomTabsConnectionCallback>? =
        WeakReference(customTabsConnectionCallback)

    override fun onServiceDisconnected(name: ComponentName?) {
        connectionCallback?.get()?.onDisconnect()
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        connectionCallback?.get()?.onConnect(client)
    }
}
