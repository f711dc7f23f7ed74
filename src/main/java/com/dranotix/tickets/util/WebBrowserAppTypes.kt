/*
 * The outcome of a browser lookup: no browsers, browsers without Custom Tabs support, or Custom
 * Tabs apps given as ResolveInfo entries.
 */
package com.dranotix.tickets.util

import android.content.pm.ResolveInfo

sealed class WebBrowserAppTypes {
    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()
    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) : WebBrowserAppTypes()
    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
}
