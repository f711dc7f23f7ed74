/*
 * Receives web-analytics callbacks from the pre-purchase pages and logs only page-load and in-page
 * errors, at debug level with a "[pre]" prefix, the URL and the stack trace. Loading, completion,
 * progress-bar timeouts, page views and user actions are accepted and ignored.
 */
package digital.wmt.mobile.android.clemsontigers

import android.util.Log

import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.discovery.entity.UALUserAction
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener

import java.net.URL

class TmPrePurchaseWebAnalyticsLogger: TMPrePurchaseWebAnalyticsListener {
    override fun errorOnPageLoad(url: URL, error: Exception) {
        Log.d("Ticketmaster", "[pre] errorOnPageLoad: ${error.message} $url")
        error.printStackTrace()
    }

    override fun errorOnWebpage(url: URL, error: Exception) {
        Log.d("Ticketmaster", "[pre] errorOnWebpage: ${error.message} $url")
    error.printStackTrace()
    }

    override fun onLoadingPage(url: URL) {
    }

    /**
     * The load time is received but not recorded.
     */
    override fun onPageLoadComplete(url: URL, time: Long) {
    }

    override fun onPageLoadProgressBarTimeout(url: URL, time: Long) {
    }

    override fun onWebpageReportedUALPageView(pageView: UALPageView) {
    }

    override fun onWebpageReportedUALUserAction(action: UALUserAction) {
    }
}
