/*
 * Wraps the country-selector params as a no-argument callback that, when invoked, asks the
 * selector to open with the currently selected country option passed in.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams

class OpenCountriesSelectorAction(
    private val countriesSelectorParams: CountriesSelectorParams,
) : () -> Unit {
    override fun invoke() {
        countriesSelectorParams.onOpenCountriesSelector(
            countriesSelectorParams.selectedCountryOption,
        )
    }
}
