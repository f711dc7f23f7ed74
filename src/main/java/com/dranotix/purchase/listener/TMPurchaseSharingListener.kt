/*
 * Lets the host supply the text shared for an event from the share menu item.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import java.io.Serializable

interface TMPurchaseSharingListener : Serializable {
    fun getShareTextForEvent(event: DiscoveryEvent): String
}
