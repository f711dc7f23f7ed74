/*
 * Fallback that retries package selection over its own candidate list, gathered by default from
 * CustomTabsPackage.
 */
package com.ixsavel.android.customtabs.launcher

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent

class NonChromeCustomTabs constructor(@JvmField val packages: List<String>)
    : CustomTabsPackageFallback{

    constructor(context: Context) : this(CustomTabsPackage.getNonChromeCustomTabsPackages(context))

    override fun CustomTabsIntent.setCustomTabsPackage(context: Context) {
        // An empty list leaves the intent untouched. Passing null as the fallback stops any
        // further recursion.
        if (packages.isNotEmpty()) {
            this.setCustomTabsPackage(context, packages, false, null)
        }
    }
}
