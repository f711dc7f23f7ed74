/*
 * Backs a purchase screen's toolbar menu: it holds the current event, share URL, configuration and
 * optional listeners, and turns menu clicks into LiveData signals and analytics calls.
 * setMenuListeners stores the listeners and builds the menu visibility, and setData stores the
 * event and posts its favorite state. Click handlers then read that stored state, so they do
 * nothing, or only part of their work, until both have run. refreshMenu copies the calendar flag
 * from the configuration into the visibility and tells observers to redraw.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

internal class MenuDelegateImpl(private val menuVisibilityMapper: MenuVisibilityMapper) :
    MenuDelegate {

    private var discoveryEvent: DiscoveryEvent? = null
    override var memberInfo: MemberInfo? = null
    override var menuVisibility: MenuVisibility? = null
    private var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration? = null
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    private var tmPurchaseSharingListener: TMPurchaseSharingListener? = null
    private val favoriteMutableLiveData = MutableLiveData<Boolean>()
    private val infoMutableLiveData = MutableLiveData<Unit>()
    private val calendarMutableLiveData = MutableLiveData<Unit>()
    private val shareMutableLiveData = MutableLiveData<String>()
    private val refreshMenuMutableLiveData = MutableLiveData<Unit>()
    /**
     * Empty until setData runs, so a share before that would carry no URL.
     */
    private var shareUrl: String = ""
    /**
     * Never reassigned here, so the mapper always gets false; the calendar flag only comes from
     * the configuration when refreshMenu runs.
     */
    private var showCalendar: Boolean = false

    override val favoriteLiveData: LiveData<Boolean>
        get() = favoriteMutableLiveData

    override val infoLiveData: LiveData<Unit>
        get() = infoMutableLiveData

    override val calendarLiveData: LiveData<Unit>
        get() = calendarMutableLiveData

    override val shareLiveData: LiveData<String>
        get() = shareMutableLiveData

    override val refreshMenuLiveData: LiveData<Unit>
        get() = refreshMenuMutableLiveData


    override fun setMenuListeners(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?
    ) {
        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseSharingListener = tmPurchaseSharingListener

        // Rebuilt on every call, replacing any calendar flag refreshMenu had set earlier.
        menuVisibility =
            menuVisibilityMapper.fromPurchaseWebsiteConfiguration(tmPurchaseWebsiteConfiguration, showCalendar)
    }

    override fun setData(
        discoveryEvent: DiscoveryEvent,
        url: String
    ) {
        this.discoveryEvent = discoveryEvent
        this.shareUrl = url
        // If no favorites listener has been stored yet, no favorite state is posted, which is why
        // setMenuListeners should run first; postValue lets this run off the main thread.
        this.tmPurchaseFavoritesListener?.let {
            favoriteMutableLiveData.postValue(
                it.isEventInFavorites(
                    discoveryEvent,
                    memberInfo
                )
            )
        }
    }

    /**
     * Falls back to "" when there is no event yet or no sharing listener.
     */
    override fun getShareText(): String {
        return discoveryEvent?.let {
            tmPurchaseSharingListener?.getShareTextForEvent(it)
        } ?: ""
    }

    /**
     * The analytics call is made before the toggle, and the LiveData changes only inside the
     * listener's completion callback, so the icon flips only after the add or remove finishes.
     */
    override fun onFavoriteMenuItemClicked() {
        discoveryEvent?.let { discoveryEvent ->
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                discoveryEvent,
                TMPurchaseMenuItem.FavoriteButton
            )

            tmPurchaseFavoritesListener?.let {
                if (it.isEventInFavorites(discoveryEvent, memberInfo)) {
                    it.onEventRemovedFromFavorites(discoveryEvent, memberInfo) {
                        favoriteMutableLiveData.value = false
                    }
                } else {
                    it.onEventAddedInFavorites(discoveryEvent, memberInfo) {
                        favoriteMutableLiveData.value = true
                        // Only additions set the shared favorites flag; removals leave it
                        // untouched.
                        FavoritesStateUtil.INSTANCE.setUpdatedFavoritesForDiscoveryEvent(true)
                    }
                }
            }
        }
    }

    override fun onInfoMenuItemClicked() {
        // Emitted even with no event, while the analytics call below needs one.
        infoMutableLiveData.value = Unit

        discoveryEvent?.let {
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                it,
                TMPurchaseMenuItem.InfoButton
            )
        }
    }

    override fun onCalendarMenuItemClicked() {
        calendarMutableLiveData.value = Unit

        discoveryEvent?.let {
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                it,
                TMPurchaseMenuItem.CalendarButton
            )
        }
    }

    override fun onShareMenuItemClicked() {
        discoveryEvent?.let {
            val shareText = tmPurchaseSharingListener?.getShareTextForEvent(it) ?: ""
            // Text and URL are joined by a space, so "Hi" and "u" give "Hi u"; without a sharing
            // listener the result starts with a space.
            shareMutableLiveData.value = "$shareText $shareUrl"
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                it,
                TMPurchaseMenuItem.ShareButton
            )
        }
    }

    override fun refreshMenu() {
        // Skipped while menuVisibility is null, and a missing configuration counts as false.
        menuVisibility?.showCalendar = tmPurchaseWebsiteConfiguration?.showCalendarToolbarButton == true
        // postValue, so observers get the redraw signal on the main thread even if this is called
        // elsewhere.
        refreshMenuMutableLiveData.postValue(Unit)
    }
}
