/*
 * Home discovery analytics success callback: logs one info line without reading the received map.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

object PrePurchaseBaseFragmentLoadDiscoveryHomeSuccess : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {
        Timber.i("PrePurchase Load Discovery - Google Analytics Succeeded")
    }
}
