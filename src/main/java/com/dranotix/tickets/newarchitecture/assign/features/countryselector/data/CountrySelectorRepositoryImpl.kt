/*
 * Supplies country choices from a fixed set of options. One lookup maps the device's resolved
 * country to its option, and the other returns every option for selection. Both read the same
 * SupportedCountriesSource fields, so the option returned by the lookup is the same instance that
 * appears in the list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class CountrySelectorRepositoryImpl(
    private val localeCountryResolver: LocaleCountryResolver,
    private val supportedCountriesSource: SupportedCountriesSource,
) : CountrySelectorRepository {

    override fun getCountryOptionByCountryCode(): CountryOption {
        // This when is the return value and has no else branch, so it must cover every
        // CountryType, and a new type fails to compile until it gets a branch here. For example, a
        // device resolved to CA yields supportedCountriesSource.canada.
        return when (localeCountryResolver.getDeviceCountry()) {
            CountryType.US -> supportedCountriesSource.unitedStates
            CountryType.CA -> supportedCountriesSource.canada
            CountryType.MX -> supportedCountriesSource.mexico
            CountryType.UK -> supportedCountriesSource.unitedKingdom
            CountryType.IE -> supportedCountriesSource.ireland
            CountryType.AU -> supportedCountriesSource.australia
            CountryType.NZ -> supportedCountriesSource.newZealand
            CountryType.OTHER -> supportedCountriesSource.other
        }
    }

    override fun getCountryCodes(): List<CountryOption> {
        // The list order is fixed, with the catch-all other entry last.
        return listOf(
            supportedCountriesSource.unitedStates,
            supportedCountriesSource.canada,
            supportedCountriesSource.mexico,
            supportedCountriesSource.unitedKingdom,
            supportedCountriesSource.ireland,
            supportedCountriesSource.australia,
            supportedCountriesSource.newZealand,
            supportedCountriesSource.other
        )
    }
}
