/*
 * Forwards Custom Tabs service connect and disconnect events to a callback held through a weak
 * reference, so this connection does not keep the callback alive. Once the callback is collected,
 * events are dropped without notice.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.content.ComponentName

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

import java.lang.ref.WeakReference

internal class CustomTabsService(customTabsConnectionCallback: CustomTabsConnectionCallback) : CustomTabsServiceConnection() {

    private var connectionCallback: WeakReference<CustomTabsConnectionCallback>? = WeakReference(customTabsConnectionCallback)

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        connectionCallback?.get()?.onConnect(client)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        connectionCallback?.get()?.onDisconnect()
    }
}
