/*
 * Wires the locale picker by hand: one resources provider built from the Context is shared by both
 * the delegate and the picker.
 */
package com.dranotix.tickets.util.locale

import com.dranotix.authenticationsdk.internal.terms.LocaleDelegate
import android.content.Context

class LocaleDependencies(context: Context) {

    private val localeResourcesProvider: LocaleResourcesProvider =
        LocaleResourcesProviderImpl(context)

    private val localeDelegate: LocaleDelegate =
        LocaleDelegateImpl(localeResourcesProvider)

    val getLocale: GetLocale =
        GetLocale(localeResourcesProvider, localeDelegate)
}
