/*
 * Chooses the Custom Tabs package of an intent when none of the preferred packages is installed.
 */
package com.ixsavel.android.customtabs.launcher

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent

interface CustomTabsPackageFallback {

    /** Sets this intent's package, or leaves it unset when nothing fits. */
    fun CustomTabsIntent.setCustomTabsPackage(context: Context)
}
