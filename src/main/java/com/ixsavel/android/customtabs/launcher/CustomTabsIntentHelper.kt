/*
 * Extension functions that pin a CustomTabsIntent to a Custom Tabs provider package.
 * CustomTabsClient picks the first installed match from a candidate list. When nothing matches, an
 * optional CustomTabsPackageFallback gets to choose instead.
 */
@file:JvmName("CustomTabsIntentHelper")

package com.ixsavel.android.customtabs.launcher

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

@JvmOverloads
fun CustomTabsIntent.setChromeCustomTabsPackage(context: Context, fallback: CustomTabsPackageFallback? = null): CustomTabsIntent {
    // Passing true excludes the default browser unless it is in the Chrome list; the overload
    // below passes false.
    setCustomTabsPackage(context, CustomTabsPackage.CHROME_PACKAGES,true, fallback)
    return this
}

@JvmOverloads
fun CustomTabsIntent.setCustomTabsPackage(context: Context, fallback: CustomTabsPackageFallback? = null): CustomTabsIntent {
    setCustomTabsPackage(context, CustomTabsPackage.CHROME_PACKAGES, false, fallback)
    return this
}

fun CustomTabsIntent.setCustomTabsPackage(
        context: Context,
        customTabsPackages: List<String>,
        excludeDefaultBrowsers: Boolean = true,
        fallback: CustomTabsPackageFallback? = null) {
    val packageName = CustomTabsClient.getPackageName(context, customTabsPackages, excludeDefaultBrowsers)
    // With a fallback, the fallback alone decides the package. Without one, a null name clears the
    // intent's package so the system chooses.
    if (packageName == null && fallback != null) {
        // with() brings the fallback's member extension into scope for this intent.
        with(fallback) { this@setCustomTabsPackage.setCustomTabsPackage(context) }
        return
    }
    intent.setPackage(packageName)
}
