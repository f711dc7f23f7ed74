/*
 * Sends one purchase-page EDP analytics event built from the view model's event details, login
 * state and app IDs, with outcomes logged by the ticket-setup success and failure callbacks.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName

private class SendEdpAnalytics(private val model: PurchaseViewModel) {
    private suspend fun run() {
        // Returns without tracking anything when no event details are held.
        val eventDetails = model.eventDetails ?: return

        // Venue fields come from the first venue and are null when the venue list is null; missing
        // app IDs leave their fields null.
        model.googleAnalyticsTracker.trackData(
            config = GoogleAnalyticsConfiguration(
                screenName = ScreenName.PURCHASE_PAGE,
                eventType = Event.EDP,
                eventAction = eventDetails.discoveryID,
                eventLabel = eventDetails.venues?.firstOrNull()?.discoveryID,
                eventName = eventDetails.name,
                eventCategory = "Login Status: ${model.isUserLoggedIn()}",
                eventVenue = eventDetails.venues?.firstOrNull()?.name,
                appInstAtcId = model.analyticAppIDs?.appInstallerID,
                appInstTmId = model.analyticAppIDs?.appInstallerID,
                appInstAffinityId = model.analyticAppIDs?.appID
            ),
            onSuccessListener = SetupTicketAnalyticsSucceeded,
            onFailureListener = SetupTicketAnalyticsFailed,
        )
    }
}
