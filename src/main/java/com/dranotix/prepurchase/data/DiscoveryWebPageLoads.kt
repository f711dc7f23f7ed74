package com.dranotix.prepurchase.data

/**
 * How many finished page loads the discovery home page takes before a pending location payload is
 * pushed into the web view: a signed-in start and the Canadian site each add one redirect load.
 */
enum class DiscoveryWebPageLoads(val count: Int) {
    DEFAULT(2),
    SIGNED_IN(3),
    CANADA(3)
}
