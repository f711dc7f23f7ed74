/*
 * Callback that writes one info line reporting artist analytics failure.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

internal object ArtistAnalyticsFailureLogger : Function0<Unit> {
    override fun invoke() {
        Timber.i("PrePurchase Load Discovery Artist - Google Analytics Failed")
    }
}
