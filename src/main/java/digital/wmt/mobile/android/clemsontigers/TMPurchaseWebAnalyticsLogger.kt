/*
 * Receives web-analytics callbacks from the purchase flow's web pages. Page-load and in-page
 * errors are logged at debug level with the failing URL and the stack trace, while reported
 * commerce events, page views and user actions are ignored.
 */
package digital.wmt.mobile.android.clemsontigers

import android.util.Log

import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener

import java.net.URL

class TMPurchaseWebAnalyticsLogger: TMPurchaseWebAnalyticsListener {
    /**
     * When error.message is null, the string template writes "null" into the log text.
     */
    override fun errorOnPageLoad(url: URL, error: Exception) {
        Log.d("Ticketmaster", "errorOnPageLoad: ${error.message} $url")
        error.printStackTrace()
    }

    override fun errorOnWebpage(url: URL, error: Exception) {
        Log.d("Ticketmaster", "errorOnWebpage: ${error.message} $url")
        error.printStackTrace()
    }

    override fun onWebpageReportedUALCommerceEvent(commerceEvent: UALCommerceEvent) {
    }

    override fun onWebpageReportedUALPageView(pageView: UALPageView) {
    }

    override fun onWebpageReportedUALUserAction(action: UALUserAction) {
    }

}
