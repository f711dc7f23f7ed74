/*
 * Success callback for ticket analytics that ignores its parameters and only logs an info message.
 */
package com.dranotix.purchase.internal.ui.ticket

import timber.log.Timber

object SetupTicketAnalyticsSucceeded : (parameters: Map<String, String>) -> Unit {
    override fun invoke(parameters: Map<String, String>) {
        Timber.i("Purchase Fragment - Google Analytics Succeeded")
    }
}
