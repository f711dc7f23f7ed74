/*
 * Defines the fixed country options, each built from a name string, a flag drawable and a code
 * string, all held as Android resource ids rather than resolved text. Every field is created once
 * per SupportedCountriesSource instance, so options from one instance can be matched by identity,
 * while a second instance yields separate objects.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

class SupportedCountriesSource {
    val unitedStates: CountryOption = CountryOption(R.string.country_name_us, R.drawable.ic_country_usa, R.string.country_code_us)
    val canada: CountryOption = CountryOption(R.string.country_name_ca, R.drawable.ic_country_ca, R.string.country_code_ca)
    val mexico: CountryOption = CountryOption(R.string.country_name_mx, R.drawable.ic_country_mx, R.string.country_code_mx)
    val unitedKingdom: CountryOption = CountryOption(R.string.country_name_uk, R.drawable.ic_country_uk, R.string.country_code_uk)
    val ireland: CountryOption = CountryOption(R.string.country_name_ie, R.drawable.ic_country_ie, R.string.country_code_ie)
    val australia: CountryOption = CountryOption(R.string.country_name_au, R.drawable.ic_country_au, R.string.country_code_au)
    val newZealand: CountryOption = CountryOption(R.string.country_name_nz, R.drawable.ic_country_nz, R.string.country_code_nz)
    /**
     * This is the catch-all option, which the repository returns for any device country resolved
     * as OTHER.
     */
    val other: CountryOption = CountryOption(R.string.country_name_other, R.drawable.ic_country_other, R.string.country_code_other)
}
