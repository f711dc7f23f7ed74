/*
 * Builds the ticket-selection URL of an event on an international ticketing website (UK, Ireland,
 * Australia, New Zealand, Mexico). These sites address an event by its host (legacy) id when the
 * event has one, so the path is /event/<host id>, else /event/<event id>, and the discovery id is
 * carried as the eventId parameter together with the market. Host, app flags and configuration
 * parameters as in CCPUrl.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import okhttp3.HttpUrl

class ICCPUrl(private val domainMapper: DomainMapper) {

    fun build(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        orderId: String?
    ): HttpUrl {
        val hostId = orderId?.takeIf { it.isNotBlank() }
        val builder = CCPUrl.baseUrl(domainMapper, tmMarketDomain, tmPurchase.environment).newBuilder()
            .addPathSegment("event")
            .addPathSegment(hostId ?: tmPurchaseWebsiteConfiguration.eventId)
        CCPUrl.addAppFlags(builder)
        builder.addQueryParameter("eventId", tmPurchaseWebsiteConfiguration.eventId)
        builder.addQueryParameter("market", tmMarketDomain.name.lowercase())
        CCPUrl.addConfiguration(builder, tmPurchaseWebsiteConfiguration)
        return builder.build()
    }
}
