/*
 * Gives one entry point to a set of Koin-injected discovery services, and pushes an API key and
 * market into shared providers when it is built. The Builder collects the key and market. Plain
 * build passes them straight in. The suspend build first builds an authentication object and
 * prefers the market taken from its locale. Later, forMarket and withConfiguration write to the
 * same providers and return the same instance, so calls can be chained.
 */
package com.dranotix.discoveryapi

import android.content.Context

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.entity.TMDiscoveryConfiguration
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.usecase.DiscoveryPromotedService

import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class TMDiscoveryAPI(val builder: Builder) : DiscoveryApiSdkComponent {
    /**
     * The scope is created on first access and tied to this instance.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val apiKey = builder.apiKey
    private val market = builder.market

    private val apiKeyProvider by inject<ApiKeyProvider>()
    private val discoveryEndPointHelper by inject<ApiEndPointProvider>()
    private val apiUserAgentProvider by inject<ApiUserAgentProvider>()
    private val promotedAdLinkProvider by inject<PromotedAdLinkProvider>()

    private val discoveryAttractionService by inject<DiscoveryAttractionService>()
    private val discoveryVenueService by inject<DiscoveryVenueService>()
    private val discoveryEventService by inject<DiscoveryEventService>()
    private val discoveryCategoryService by inject<DiscoveryCategoryService>()
    private val discoveryPromotedService by inject<DiscoveryPromotedService>()
    private val discoveryClassificationService by inject<DiscoveryClassificationService>()

    /**
     * The builder values are copied before this block runs. The injected providers are lazy, so
     * they are first resolved here.
     */
    init {
        apiKeyProvider.apiKey = apiKey
        discoveryEndPointHelper.setDiscoveryCurrentMarket(market)
    }

    private fun updateApiKey(apiKey: String) {
        apiKeyProvider.apiKey = apiKey
    }

    private fun updateDiscoveryMarket(market: TMMarketDomain) {
        discoveryEndPointHelper.setDiscoveryCurrentMarket(market)
    }

    fun setUserAgent(userAgent: String) {
        apiUserAgentProvider.setDiscoveryUserAgent(userAgent)
    }

    fun setTMPromotedAdLink(adLink: String) {
        promotedAdLinkProvider.setDiscoveryPromotedAdLink(adLink)
    }

    fun getAttractionService(): DiscoveryAttractionService {
        return discoveryAttractionService
    }

    fun getVenueService(): DiscoveryVenueService {
        return discoveryVenueService
    }

    fun getEventService(): DiscoveryEventService {
        return discoveryEventService
    }

    fun getClassificationService(): DiscoveryClassificationService {
        return discoveryClassificationService
    }

    fun getCategoryService(): DiscoveryCategoryService {
        return discoveryCategoryService
    }

    fun getPromotedAdService(): DiscoveryPromotedService {
        return discoveryPromotedService
    }

    /**
     * Changes only the market and keeps the API key as it is.
     */
    fun forMarket(market: TMMarketDomain): TMDiscoveryAPI {
        updateDiscoveryMarket(market)
        return this
    }

    /**
     * Sets the key and then the market from the configuration, replacing both values that came
     * from the builder.
     */
    fun withConfiguration(config: TMDiscoveryConfiguration): TMDiscoveryAPI {
        updateApiKey(config.apiKey)
        updateDiscoveryMarket(config.market)
        return this
    }

    class Builder() : DiscoveryApiSdkComponent {
        internal lateinit var context: Context

        override val scope by lazy { createScope(this) }

        internal var apiKey: String = ""
            private set
        /**
         * Stays US unless market() is called or the values are copied from an existing instance.
         */
        internal var market: TMMarketDomain = TMMarketDomain.US
            private set

        /**
         * Lets a new builder start from the key and market of an existing instance, so they can be
         * adjusted and built again.
         */
        constructor(tmDiscoveryAPI: TMDiscoveryAPI) : this() {
            this.apiKey = tmDiscoveryAPI.apiKey
            this.market = tmDiscoveryAPI.market
        }

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun market(market: TMMarketDomain) = apply { this.market = market }

        fun build(): TMDiscoveryAPI {
            return TMDiscoveryAPI(this)
        }

        /**
         * The init block first applies the builder's market, and then apply overwrites it. If the
         * locale string does not map to a market, or the configuration or its base is null, the
         * domain argument is used instead.
         */
        suspend fun build(region: TMXDeploymentRegion, domain: TMMarketDomain, context: Context) : TMDiscoveryAPI {
            // The current apiKey is passed as a Koin parameter, so apiKey() must be called before
            // this build.
            val accountSdkBuilder = getKoin().get<TMAuthentication.Builder> { parametersOf(apiKey, region) }
            val authentication = accountSdkBuilder.build(context)
            val defaultMarket = authentication.configuration?.base?.localeString.toTMMarketDomain()
            return TMDiscoveryAPI(this).apply {
                updateDiscoveryMarket(defaultMarket ?: domain)
            }
        }
    }
}
