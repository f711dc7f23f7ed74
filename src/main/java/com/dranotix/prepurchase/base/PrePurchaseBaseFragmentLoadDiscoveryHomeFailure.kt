/*
 * Home discovery analytics failure callback that only logs one info line.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

object PrePurchaseBaseFragmentLoadDiscoveryHomeFailure : () -> Unit {
    override fun invoke() {
        Timber.i("PrePurchase Load Discovery - Google Analytics Failed")
    }
}
