/*
 * Returns the country option matching the device's resolved country by delegating to the
 * repository, and as an operator invoke it is called like a plain function.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeByCurrentPhoneRegionUseCase(
    private val countryCodesRepository: CountrySelectorRepository
) {

    operator fun invoke(): CountryOption {
        return countryCodesRepository.getCountryOptionByCountryCode()
    }
}
