/*
 * Builds the ticket-selection URL of an event on the North American ticketing website (US and
 * Canada): https://<market host>/event/<event id> with the app flags the event page handler expects
 * (f_app, f_appview), the website configuration's identifiers and display flags, and the extra
 * and internal-testing parameters of the configuration. The host follows the purchase's
 * environment (www, beta or alpha host of the market). The JVM property tm.purchase.webBaseUrl,
 * when set, replaces scheme, host and port (a setting for a local stand-in website).
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class CCPUrl(private val domainMapper: DomainMapper) {

    fun build(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        orderId: String?
    ): HttpUrl {
        val builder = baseUrl(domainMapper, tmMarketDomain, tmPurchase.environment).newBuilder()
            .addPathSegment("event")
            .addPathSegment(tmPurchaseWebsiteConfiguration.eventId)
        addAppFlags(builder)
        addConfiguration(builder, tmPurchaseWebsiteConfiguration)
        orderId?.takeIf { it.isNotBlank() }?.let { builder.addQueryParameter("orderId", it) }
        return builder.build()
    }

    companion object {
        const val WEB_BASE_URL_PROPERTY = "tm.purchase.webBaseUrl"

        /**
         * The market's website host for the environment: beta and alpha hosts for those
         * environments, the www host otherwise.
         */
        fun host(domainMapper: DomainMapper, tmMarketDomain: TMMarketDomain, environment: TMEnvironment): String =
            when (environment) {
                TMEnvironment.Beta -> domainMapper.toBetaHost(tmMarketDomain)
                TMEnvironment.Alpha -> domainMapper.toAlphaHost(tmMarketDomain)
                else -> domainMapper.toHost(tmMarketDomain)
            }

        fun baseUrl(domainMapper: DomainMapper, tmMarketDomain: TMMarketDomain, environment: TMEnvironment): HttpUrl =
            System.getProperty(WEB_BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.toHttpUrl()
                ?: "https://${host(domainMapper, tmMarketDomain, environment)}/".toHttpUrl()

        fun addAppFlags(builder: HttpUrl.Builder) {
            builder.addQueryParameter("f_app", "true")
            builder.addQueryParameter("f_appview", "true")
        }

        /**
         * Identifiers are added when present, display flags only when set, then the extra URL
         * parameters and the internal testing keys, in that order.
         */
        fun addConfiguration(builder: HttpUrl.Builder, configuration: TMPurchaseWebsiteConfiguration) {
            configuration.attractionId?.let { builder.addQueryParameter("artistid", it) }
            configuration.brandName?.let { builder.addQueryParameter("brand", it) }
            configuration.discreteId?.let { builder.addQueryParameter("did", it) }
            configuration.cameFromCode?.let { builder.addQueryParameter("camefrom", it) }
            listOf(
                "f_nfl" to configuration.showNFLBranding,
                "f_resale_landing" to configuration.showResaleSoftLanding,
                "f_resale_banner" to configuration.showResaleMessageBanner,
                "f_search" to configuration.isSearch,
                "f_affirm" to configuration.allowAffirmPayment,
                "f_postal_prefill" to configuration.allowAuthenticatedUserPostalCodePrepopulated,
                "f_edp_bottom_sheet" to configuration.useBottomSheetEventDetail,
                "f_buy_button" to configuration.displayBuyButton
            ).filter { it.second }.forEach { builder.addQueryParameter(it.first, "true") }
            configuration.additionalURLParameters.forEach { (key, value) -> builder.addQueryParameter(key, value) }
            configuration.internalTestingKeys.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        }
    }
}
