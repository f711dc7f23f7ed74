/*
 * Builds the ticket-selection URL string by picking one of two injected builders and returning the
 * toString of whatever that builder produces.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl

class GetTicketSelectionUrlUseCase(
    private val ccpUrl: CCPUrl,
    private val iccpUrl: ICCPUrl
) {

    fun getUrl(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        orderId: String?
    ): String {

        // The choice depends only on the configuration's hostType: US or CA goes to ccpUrl and any
        // other value goes to iccpUrl. tmMarketDomain is only forwarded to the chosen builder and
        // does not affect the choice.
        return if(tmPurchaseWebsiteConfiguration.hostType != TMMarketDomain.US && tmPurchaseWebsiteConfiguration.hostType != TMMarketDomain.CA) {
            iccpUrl.build(
                tmMarketDomain,
                tmPurchase, tmPurchaseWebsiteConfiguration, orderId
            ).toString()
        } else {
            ccpUrl.build(
                tmMarketDomain,
                tmPurchase, tmPurchaseWebsiteConfiguration, orderId
            ).toString()
        }
    }
}
