/*
 * User-level analytics of the purchase flow: menu use, ticket selection and checkout start and end,
 * purchases and sub-pages of the event page.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import java.io.Serializable

interface TMPurchaseUserAnalyticsListener : Serializable {
    fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMPurchaseMenuItem)
    fun onTicketSelectionStarted(event: DiscoveryEvent)
    fun onTicketSelectionFinished(eventDetails: DiscoveryEvent, endReason: TMTicketSelectionEndReason)
    fun onCheckoutStarted(discoveryEvent: DiscoveryEvent)
    fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason)
    fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder)
    fun onManageMyTicketsOpened(event: DiscoveryEvent)
    fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage)
}
