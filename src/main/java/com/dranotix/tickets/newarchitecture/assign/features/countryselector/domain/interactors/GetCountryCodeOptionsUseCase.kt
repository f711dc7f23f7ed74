/*
 * Returns every selectable country option straight from the repository in its fixed order, with no
 * filtering, and is invoked as a plain function call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeOptionsUseCase(private val repository: CountrySelectorRepository) {
    operator fun invoke(): List<CountryOption> {
        return repository.getCountryCodes()
    }
}
