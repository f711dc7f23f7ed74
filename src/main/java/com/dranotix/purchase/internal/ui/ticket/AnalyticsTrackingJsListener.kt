/*
 * Reports that the smart-queue subpage was shown. When event details are present, it notifies the
 * optional user analytics listener and sends one Google Analytics record built from the event and
 * the app IDs. Afterwards it logs if a user with a host token arrived with non-empty params.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.action.TMPurchaseSubPage
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class AnalyticsTrackingJsListener(
    private val viewModel: PurchaseViewModel,
    private val params: Map<String, @JvmSuppressWildcards Any>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // apply makes the event details the receiver, so discoveryID, name and venues below are
        // read from it; with no details nothing is tracked.
        viewModel.eventDetails?.apply {
            viewModel.tmPurchaseUserAnalyticsListener?.onSubPageOpened(this, TMPurchaseSubPage.EdpSmartQueue)
            viewModel.googleAnalyticsTracker.trackData(GoogleAnalyticsConfiguration(
                screen = ScreenName.PURCHASE_PAGE,
                componentName = Event.SQ,
                appInstallionID = viewModel.analyticAppIDs?.appInstallerID,
                git = viewModel.analyticAppIDs?.appInstallerID,
                trackedScreenID = viewModel.analyticAppIDs?.appID,
                evIid = discoveryID,
                evName = name,
                evVenId = venues?.firstOrNull()?.discoveryID,
                evVenName = venues?.firstOrNull()?.name,
                userInformation = "Login Status: ${viewModel.isUserLoggedIn()}"
            ), {
                // The two lambdas are the success and failure callbacks of trackData, and both
                // only log.
                Timber.i("Purchase Fragment - Google Analytics Succeeded")
            }, {
                Timber.i("Purchase Fragment - Google Analytics Failed")
            })
        }
        // This line is logged only when the host token is non-empty and params is non-empty.
        if (!viewModel.tmAuthentication.getToken(AuthSource.HOST).isNullOrEmpty() && params.isNotEmpty()) {
            Timber.i("PurchaseViewModel didViewQueueIt while login status is true")
        }
    }

}
