/*
 * Wires GetLocale by hand and shares one provider between it and the delegate, so both read the
 * same forced locale.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

internal class LocaleDependencies(context: Context, forcedLocale: String) {
    private val localeResourcesProvider = LocaleResourcesProviderImpl(context, forcedLocale)
    private val localeDelegate = LocaleDelegateImpl(localeResourcesProvider)
    val getLocale = GetLocale(localeResourcesProvider, localeDelegate)
}
