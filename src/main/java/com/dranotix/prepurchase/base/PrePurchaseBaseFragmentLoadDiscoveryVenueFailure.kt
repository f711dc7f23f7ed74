/*
 * No-argument venue discovery analytics failure callback that only logs one info line.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

object PrePurchaseBaseFragmentLoadDiscoveryVenueFailure : () -> Unit {
    override fun invoke() {
        Timber.i("PrePurchase Load Discovery Venue - Google Analytics Failed")
    }
}
