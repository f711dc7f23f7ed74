/*
 * Rewrites each request that passes through this interceptor so it goes to the provider's current
 * link with the provider's user agent, then continues the chain.
 */
package com.dranotix.promoted

import com.dranotix.category.ApiUserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

class TMPromotedAdInterceptor(
    private val promotedAdLinkProvider: PromotedAdLinkProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {

    /**
     * The link is read on every call, so later setDiscoveryPromotedAdLink updates take effect, and
     * header() replaces any existing user-agent.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.request().newBuilder()
        .url(promotedAdLinkProvider.promotedAdLink ?: "")
        .header("user-agent", apiUserAgentProvider.userAgentString ?: "")
        .build().let { chain.proceed(it) }
}
