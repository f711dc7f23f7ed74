/*
 * Fetches event details by id and, only when data is present, sets the toolbar title, subtitle and
 * event.
 */
package com.dranotix.purchase.internal.ui.ticket

private class LoadEventDetailsForToolbar(private val eventId: String, private val model: PurchaseViewModel) {
    private suspend fun run() {
        model.fetchEventDetails(eventId).data?.let {
            model.setTitleAndSubtitle(it)
            model.setEventForToolbar(it)
        }
    }
}
