/*
 * What the locale picker reads from the device and the configuration: the device's preferred
 * locales and the locale tag of the configured site.
 */
package com.dranotix.tickets.util.locale

import androidx.core.os.LocaleListCompat

interface LocaleResourcesProvider {
    fun getDevicePreferredLocales(): LocaleListCompat
    fun getApigeeCurrentLocale(): String
}
