/*
 * Contract for a ticket-page toolbar menu. Event data, member info and listeners are supplied
 * through setters, and the click methods and refreshMenu have matching LiveData streams that a
 * view observes. Share carries a String, favorite a Boolean, and info, calendar and refresh carry
 * only Unit as a bare signal.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate;

import androidx.lifecycle.LiveData;

import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.MemberInfo;
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration;
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility;
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener;
import com.dranotix.purchase.listener.TMPurchaseSharingListener;
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MenuDelegate {
    /**
     * Takes the event together with a non-null share text, the same String type that getShareText
     * returns.
     */
    void setData(@NotNull DiscoveryEvent discoveryEvent, @NotNull String shareText);

    void setMemberInfo(@Nullable MemberInfo memberInfo);

    /**
     * Only the website configuration is required; the favorites, analytics and sharing listeners
     * are nullable, so an implementation must cope with any of them being absent.
     */
    void setMenuListeners(@NotNull TMPurchaseWebsiteConfiguration purchaseWebsiteConfiguration,
                          @Nullable TMPurchaseFavoritesListener tmPurchaseFavoritesListener,
                          @Nullable TMPurchaseUserAnalyticsListener analyticsListener,
                          @Nullable TMPurchaseSharingListener sharingListener);

    void refreshMenu();

    void onFavoriteMenuItemClicked();

    void onInfoMenuItemClicked();

    void onCalendarMenuItemClicked();

    void onShareMenuItemClicked();

    @NotNull
    LiveData<String> getShareLiveData();

    @NotNull
    LiveData<Boolean> getFavoriteLiveData();

    @NotNull
    LiveData<Unit> getInfoLiveData();

    @NotNull
    LiveData<Unit> getCalendarLiveData();

    @NotNull
    LiveData<Unit> getRefreshMenuLiveData();

    @NotNull
    String getShareText();

    /**
     * Nullable, so callers must handle a menu without visibility settings.
     */
    @Nullable
    MenuVisibility getMenuVisibility();

    @Nullable
    MemberInfo getMemberInfo();
}
