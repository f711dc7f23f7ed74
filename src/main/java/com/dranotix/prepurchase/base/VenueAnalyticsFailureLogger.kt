/*
 * Callback that writes one info line reporting venue analytics failure.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

internal object VenueAnalyticsFailureLogger : Function0<Unit> {
    override fun invoke() {
        Timber.i("PrePurchase Load Discovery Venue - Google Analytics Failed")
    }
}
