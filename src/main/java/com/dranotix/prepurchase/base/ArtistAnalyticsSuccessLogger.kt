/*
 * Callback that ignores the received map and writes one info line reporting artist analytics
 * success.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

internal object ArtistAnalyticsSuccessLogger : Function1<Map<String, String>, Unit> {
    override fun invoke(it: Map<String, String>) {
        Timber.i("PrePurchase Load Discovery Artist - Google Analytics Succeeded")
    }
}
