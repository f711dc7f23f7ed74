/*
 * Bundles the market domain, environment and access token that SaveCheckoutCookieUseCase passes to
 * CookieRepository.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SaveCheckoutCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val environment: TMEnvironment,
    val accessToken: String)
