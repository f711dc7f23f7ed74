/*
 * Implements the purchase flow's user-analytics listener with every callback left empty, so ticket
 * selection, checkout, purchase, menu, sub-page and manage-tickets events are received and
 * dropped. The purchase activity passes an instance to the fragment factory constructor, which
 * takes it as an argument even though nothing is recorded.
 */
package digital.wmt.mobile.android.clemsontigers

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

class TMPurchaseUserAnalyticsLogger: TMPurchaseUserAnalyticsListener {
    override fun onMenuItemSelected(
        event: DiscoveryEvent,
        menuItemSelected: TMPurchaseMenuItem
    ) {

    }

    override fun onTicketSelectionStarted(event: DiscoveryEvent) {

    }

    override fun onTicketSelectionFinished(
        event: DiscoveryEvent,
        reason: TMTicketSelectionEndReason
    ) {

    }

    override fun onCheckoutStarted(event: DiscoveryEvent) {

    }

    override fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason) {

    }

    /**
     * A completed order arrives here together with its event, but the order object is neither read
     * nor stored.
     */
    override fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder) {

    }

    override fun onManageMyTicketsOpened(event: DiscoveryEvent) {

    }

    override fun onSubPageOpened(
        event: DiscoveryEvent,
        subPage: TMPurchaseSubPage
    ) {

    }
}
