/*
 * Favourites kept by the host: the purchase menu asks whether an event is a favourite and reports
 * additions and removals, each completed through the callback.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import java.io.Serializable

interface TMPurchaseFavoritesListener : Serializable {
    fun isEventInFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?): Boolean
    fun onEventAddedInFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?, completion: (success: Boolean) -> Unit)
    fun onEventRemovedFromFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?, completion: (success: Boolean) -> Unit)
}
