/*
 * Receives user-analytics callbacks from the pre-purchase screens and discards all of them except
 * unsupported URLs, which it logs.
 */
package digital.wmt.mobile.android.clemsontigers

import android.util.Log

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener

class TMPrePurchaseUserAnalyticsLogger: TMPrePurchaseUserAnalyticsListener {
    override fun onMenuItemSelected(
        event: DiscoveryAbstractEntity,
        menuItemSelected: TMPrePurchaseMenuItem,
    ) {
    }

    /**
     * Logs at warning level with the "[pre]" prefix so these lines can be told apart from the
     * purchase-flow log lines.
     */
    override fun openURLNotSupported(url: String) {
        Log.w("Ticketmaster", "[pre] openURLNotSupported: $url")

    }

    override fun onEDPSelectionStarted(event: DiscoveryEvent) {
    }
}
