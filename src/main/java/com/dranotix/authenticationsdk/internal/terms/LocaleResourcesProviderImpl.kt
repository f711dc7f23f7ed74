/*
 * Backs the locale lookups with the context's current configuration locales and returns the
 * constructor's apigeeLocale unchanged as the current locale.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

internal class LocaleResourcesProviderImpl(
    private val context: Context,
    private val apigeeLocale: String
) : LocaleResourcesProvider {
    override fun getDevicePreferredLocales(): LocaleListCompat =
        ConfigurationCompat.getLocales(context.resources.configuration)

    override fun getApigeeCurrentLocale(): String = apigeeLocale
}
