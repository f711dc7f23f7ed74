/*
 * The packages that provide Custom Tabs: the Chrome channels, tried in this order, and the other
 * installed browsers whose Custom Tabs service answers the connection action.
 */
package com.ixsavel.android.customtabs.launcher

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.browser.customtabs.CustomTabsService

object CustomTabsPackage {

    /** Chrome stable first, then beta, dev and the local (canary) build. */
    @JvmField
    val CHROME_PACKAGES: List<String> = listOf(
        "com.android.chrome",
        "com.chrome.beta",
        "com.chrome.dev",
        "com.google.android.apps.chrome"
    )

    /**
     * The installed packages, other than Chrome's, whose service handles
     * [CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION], in the order the package manager lists
     * them.
     */
    @JvmStatic
    fun getNonChromeCustomTabsPackages(context: Context): List<String> {
        val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        return context.packageManager
            .queryIntentServices(serviceIntent, PackageManager.MATCH_ALL)
            .mapNotNull { it.serviceInfo?.packageName }
            .filter { it !in CHROME_PACKAGES }
            .distinct()
    }
}
