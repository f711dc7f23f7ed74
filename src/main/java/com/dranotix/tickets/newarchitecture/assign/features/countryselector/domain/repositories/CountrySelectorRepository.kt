/*
 * Supplies the options for a country selector: one CountryOption on its own, and the full list to
 * pick from.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

interface CountrySelectorRepository {
    fun getCountryOptionByCountryCode(): CountryOption
    fun getCountryCodes(): List<CountryOption>
}
