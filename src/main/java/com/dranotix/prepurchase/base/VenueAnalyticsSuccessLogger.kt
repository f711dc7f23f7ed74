/*
 * Callback that ignores the received map and writes one info line reporting venue analytics
 * success.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

internal object VenueAnalyticsSuccessLogger : Function1<Map<String, String>, Unit> {
    override fun invoke(it: Map<String, String>) {
        Timber.i("PrePurchase Load Discovery Venue - Google Analytics Succeeded")
    }
}
