/*
 * Holds one nullable ad link that module-internal code may overwrite at any time.
 */
package com.dranotix.promoted

class PromotedAdLinkProvider(
    internal var promotedAdLink: String? = null
) {
    internal fun setDiscoveryPromotedAdLink(promotedAdLink: String) {
        this.promotedAdLink = promotedAdLink
    }
}
