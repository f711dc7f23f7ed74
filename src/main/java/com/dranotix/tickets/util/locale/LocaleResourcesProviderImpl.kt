/*
 * Reads the two locale inputs from Android: the device's preferred locales from the current
 * resource configuration, and the site locale tag held by ConfigManager.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.dranotix.tickets.login.ConfigManager

class LocaleResourcesProviderImpl(
    private val context: Context
) : LocaleResourcesProvider {

    override fun getDevicePreferredLocales(): LocaleListCompat {
        return ConfigurationCompat.getLocales(context.resources.configuration)
    }

    override fun getApigeeCurrentLocale(): String {
        return ConfigManager.getInstance(context).locale
    }
}
