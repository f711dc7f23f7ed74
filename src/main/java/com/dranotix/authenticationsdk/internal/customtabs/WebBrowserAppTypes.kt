/*
 * Describes browser availability: no browsers at all, browsers without Custom Tab support, or the
 * resolved apps that support Custom Tabs.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.content.pm.ResolveInfo

sealed class WebBrowserAppTypes {
    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()
    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) : WebBrowserAppTypes()
}
