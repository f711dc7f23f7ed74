/*
 * Contract for a ticket-page toolbar menu. Event data, member info and listeners are supplied
 * through setters, and the click methods and refreshMenu have matching LiveData streams that a
 * view observes. Share carries a String, favorite a Boolean, and info, calendar and refresh carry
 * only Unit as a bare signal.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

interface MenuDelegate {

    /**
     * Takes the event together with a non-null share text, the same String type that getShareText
     * returns.
     */
    fun setData(discoveryEvent: DiscoveryEvent, shareText: String)

    /**
     * Only the website configuration is required; the favorites, analytics and sharing listeners
     * are nullable, so an implementation must cope with any of them being absent.
     */
    fun setMenuListeners(
        purchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        analyticsListener: TMPurchaseUserAnalyticsListener?,
        sharingListener: TMPurchaseSharingListener?
    )

    fun refreshMenu()

    fun onFavoriteMenuItemClicked()

    fun onInfoMenuItemClicked()

    fun onCalendarMenuItemClicked()

    fun onShareMenuItemClicked()

    val shareLiveData: LiveData<String>

    val favoriteLiveData: LiveData<Boolean>

    val infoLiveData: LiveData<Unit>

    val calendarLiveData: LiveData<Unit>

    val refreshMenuLiveData: LiveData<Unit>

    fun getShareText(): String

    /**
     * Nullable, so callers must handle a menu without visibility settings.
     */
    val menuVisibility: MenuVisibility?

    var memberInfo: MemberInfo?
}
