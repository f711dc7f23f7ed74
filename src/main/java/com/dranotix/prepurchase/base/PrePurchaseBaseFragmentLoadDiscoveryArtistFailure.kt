/*
 * No-argument failure callback for artist discovery analytics that only logs one info line.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

object PrePurchaseBaseFragmentLoadDiscoveryArtistFailure : () -> Unit {
    override fun invoke() {
        Timber.i("PrePurchase Load Discovery Artist - Google Analytics Failed")
    }
}
