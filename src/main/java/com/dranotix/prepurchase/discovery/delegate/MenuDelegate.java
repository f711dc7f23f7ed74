/*
 * Contract for the toolbar menu state of prepurchase screens. Click handlers and setters publish
 * through the exposed LiveData streams, which a view observes. setDiscoveryAbstractData supplies
 * the entity together with its share text, and setMenuListeners wires the optional host listeners.
 */
package com.dranotix.prepurchase.discovery.delegate;

import androidx.lifecycle.LiveData;

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration;
import com.dranotix.prepurchase.discovery.entity.MenuVisibility;
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener;
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener;
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MenuDelegate {
    @NotNull
    LiveData<Boolean> getMenuVisibilityLiveData();

    /**
     * Unit carries no payload, so each emission is only a signal that search was requested.
     */
    @NotNull
    LiveData<Unit> getSearchLiveData();

    @NotNull
    LiveData<Boolean> getFavoriteLiveData();

    @NotNull
    LiveData<String> getShareLiveData();

    @NotNull
    LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>> getAbstractEntityLiveData();

    @NotNull
    String getShareText();

    /**
     * Both this getter and the next may return null, so callers must check before use.
     */
    @Nullable
    MenuVisibility getMenuVisibility();

    @Nullable
    DiscoveryAbstractEntity getDiscoveryAbstractData();

    void onSearchItemClicked();

    void onFavoriteMenuItemClicked();

    void onShareMenuItemClicked();

    void updateMenuVisibility(boolean visibility);

    /**
     * The share text is passed in already prepared by the caller, so the interface itself does no
     * formatting.
     */
    void setDiscoveryAbstractData(@NotNull DiscoveryAbstractEntity discoveryAbstractEntity, @NotNull String parsedShareText);

    /**
     * All four listeners are nullable, so callers may pass null for any feature the host does not
     * provide.
     */
    void setMenuListeners(@Nullable TMPrePurchaseWebsiteConfiguration tmPrePurchaseWebsiteConfiguration,
                          @Nullable TMPrePurchaseFavoritesListener tmPrePurchaseFavoritesListener,
                          @Nullable TMPrePurchaseUserAnalyticsListener tmPrePurchaseUserAnalyticsListener,
                          @Nullable TMPrePurchaseSharingListener tmPrePurchaseSharingListener);

}
