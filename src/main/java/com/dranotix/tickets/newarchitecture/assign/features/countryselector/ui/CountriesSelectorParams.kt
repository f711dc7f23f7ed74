/*
 * Holds what a country selector needs: the current option, the options to choose from, and a
 * callback that receives a CountryOption when the selector opens.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

data class CountriesSelectorParams(
    val selectedCountryOption: CountryOption,
    val countryOptions: List<CountryOption>,
    val onOpenCountriesSelector: (CountryOption) -> Unit,
)
