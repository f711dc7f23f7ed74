/* A country offered for a phone contact: its name, flag and dialling code as resources. */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CountryOption(
    @StringRes val nameRes: Int,
    @DrawableRes val flagRes: Int,
    @StringRes val codeRes: Int,
)
