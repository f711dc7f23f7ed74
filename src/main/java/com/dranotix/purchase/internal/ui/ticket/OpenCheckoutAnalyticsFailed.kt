/*
 * Failure callback for checkout analytics that only logs an info message.
 */
package com.dranotix.purchase.internal.ui.ticket

import timber.log.Timber

object OpenCheckoutAnalyticsFailed : () -> Unit {
    override fun invoke() {
        Timber.i("Purchase Fragment - Google Analytics Failed")
    }

}
