/*
 * Holds one shared network callback, so lifecycle registration and connectivity checks see the
 * same tracked networks.
 */
package com.dranotix.authenticationsdk.internal.networking

object NetworkCallbackSingleton {
    internal var networkCallback: InternetMonitor.SdkNetworkCallback = InternetMonitor.SdkNetworkCallback()
}
