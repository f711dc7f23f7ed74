/*
 * Pairs a market domain with the device verification token for SaveMFACookieUseCase.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SaveMFACookieParams(
    val tmMarketDomain: TMMarketDomain,
    val deviceVerificationToken: String)
