/*
 * Carries the market domain, access token, hmacID and language needed to save prepurchase cookies.
 */
package com.dranotix.prepurchase.discovery.usecase.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SavePrepurchaseCookieParams(val tmMarketDomain: TMMarketDomain, val accessToken: String, val hmacID: String, val language: String)
