/*
 * Builds a Voltron Discovery client from DiscoveryParams. The debug flag switches Voltron logging
 * on or off, and the market domain is mapped to a MarketDomain and then to a market string. Only
 * the API key comes straight from the params.
 */
package com.dranotix.purchase.internal.data.discovery

import android.content.Context
import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig

internal class DiscoveryFactory(
    private val applicationContext: Context,
    private val marketDomainMapper: MarketDomainMapper
) {
    fun create(discoveryParams: DiscoveryParams): Discovery {
        val config = VoltronConfig.Builder()
                    .setLoggingEnabled(discoveryParams.debug)
                    .build()

        // Convert the incoming domain to MarketDomain first, because getMarket only accepts that
        // type.
        val marketDomain = marketDomainMapper.fromTMMarketDomain(discoveryParams.marketDomain)
        val market = getMarket(marketDomain)
        val discovery = Discovery(DISCOVERY_BASE_URL, discoveryParams.apiKey, market)

        // Voltron.with is called before the client is returned, so callers always receive a client
        // already passed to Voltron with this context and config.
        Voltron.with(applicationContext, config, discovery)
        return discovery
    }

    /**
     * IE and UK share MARKET_UK, and every other value falls back to MARKET_US.
     */
    fun getMarket(marketDomain: MarketDomain): String {
        return when(marketDomain) {
            MarketDomain.IE, MarketDomain.UK -> MARKET_UK
            else -> MARKET_US
        }
    }

    companion object {
        private const val MARKET_UK = "ticketmaster-uk"
        private const val MARKET_US = "ticketmaster-us"
        private const val DISCOVERY_BASE_URL = "app.dranotix.com"
    }
}
