/*
 * Resolves the country of the device as a CountryType; each implementation chooses where the
 * country comes from.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType

interface LocaleCountryResolver {
    fun getDeviceCountry(): CountryType
}
