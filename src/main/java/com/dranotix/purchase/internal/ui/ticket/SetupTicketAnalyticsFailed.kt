/*
 * Failure callback for ticket analytics that only logs an info message.
 */
package com.dranotix.purchase.internal.ui.ticket

import timber.log.Timber

object SetupTicketAnalyticsFailed : () -> Unit {
    override fun invoke() {
        Timber.i("Purchase Fragment - Google Analytics Failed")
    }

}
