/*
 * Callback that writes one info line reporting home analytics failure.
 */
package com.dranotix.prepurchase.base

import timber.log.Timber

internal object HomeAnalyticsFailureLogger : Function0<Unit> {
    override fun invoke() {
        Timber.i("PrePurchase Load Discovery - Google Analytics Failed")
    }
}
