/*
 * Holds a replaceable user-agent string, null unless given at construction or set later, and read
 * anew on each request.
 */
package com.dranotix.category

/**
 * Provider class for passing the user agent to [CategoryInterceptor]
 */
class ApiUserAgentProvider @JvmOverloads constructor(
    internal var userAgentString: String? = null
) {
    internal fun setDiscoveryUserAgent(userAgent: String) {
        userAgentString = userAgent
    }
}
