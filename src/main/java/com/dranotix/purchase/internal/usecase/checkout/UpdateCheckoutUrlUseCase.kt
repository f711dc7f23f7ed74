/*
 * Returns the checkout URL unchanged for the US and Canada markets. For every other market it
 * appends two app-view query flags.
 */
package com.dranotix.purchase.internal.usecase.checkout

import com.dranotix.discoveryapi.enums.TMMarketDomain
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class UpdateCheckoutUrlUseCase {
    fun updateCheckoutUrl(checkoutUrl : String, tmMarketDomain: TMMarketDomain) : String {
        // US and CA short-circuit here. For other markets, a URL that already carries the flags
        // gains a second copy, because addQueryParameter appends rather than replaces.
        if (tmMarketDomain == TMMarketDomain.US || tmMarketDomain == TMMarketDomain.CA) {
            return checkoutUrl
        } else {
            // Falls back to the original URL when it cannot be parsed
            return checkoutUrl.toHttpUrlOrNull()
                ?.newBuilder()
                ?.addQueryParameter("appview", "1")
                ?.addQueryParameter("f_appview", "1")
                ?.build()?.toString() ?: checkoutUrl
        }
    }
}
