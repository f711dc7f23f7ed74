/*
 * Builds fresh locale dependencies on every call and formats the result for the web; for example,
 * en_GB becomes en-gb.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context
import java.util.Locale

internal object LocaleHelper {
    fun getLocaleForWeb(context: Context, forcedLocale: String): String {
        val dependencies = LocaleDependencies(context, forcedLocale)
        val locale = dependencies.getLocale.determineValidLocale()
        return locale.toString().lowercase(Locale.ROOT).replace("_", "-")
    }
}
