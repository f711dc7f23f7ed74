/*
 * The device's country: the SIM's, else the network's, else the locale's region.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver

/**
 * Reads the country from the activity's system services and configuration, so it needs a live
 * Activity.
 */
class DeviceCountry(private val activity: Activity) : LocaleCountryResolver {
    override fun getDeviceCountry(): CountryType {
        // The `as?` cast gives null when no TelephonyManager is returned, and then both telephony
        // lookups are skipped.
        val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A blank ISO code counts as missing. The SIM country comes before the network one, and
        // the first configured locale's country is the last resort.
        val region = telephony?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: activity.resources.configuration.locales[0].country
        // CountryType.fromRegion decides how the region string maps to a country.
        return CountryType.fromRegion(region)
    }
}
