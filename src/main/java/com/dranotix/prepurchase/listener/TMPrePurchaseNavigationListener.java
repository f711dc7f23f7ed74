/*
 * Host callbacks for closing, back navigation, location and opening event details. Location flows
 * both ways: updateCurrentLocation and onDidRequestCurrentLocation pass a function that the host
 * calls with its answer, while onDidUpdateCurrentLocation reports a location already chosen.
 */
package com.dranotix.prepurchase.listener;

import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.prepurchase.data.Location;
import com.dranotix.prepurchase.internal.UpdateLocationInfo;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TMPrePurchaseNavigationListener extends Serializable {
    void onPrePurchaseClosed();

    void onPrePurchaseBackPressed();

    void updateCurrentLocation(@NotNull Function1<? super UpdateLocationInfo, Unit> result);

    void onDidUpdateCurrentLocation(@Nullable TMMarketDomain marketDomain, @NotNull Location location);

    /**
     * marketDomain may be null. The host answers by invoking the given function with a Location.
     */
    void onDidRequestCurrentLocation(@Nullable TMMarketDomain marketDomain, @NotNull Function1<? super Location, Unit> location);

    void onDidRequestNativeLocationSelector();

    /**
     * abstractEntity may be null, while event is always required.
     */
    void openEventDetailsPage(@Nullable DiscoveryAbstractEntity abstractEntity, @NotNull DiscoveryEvent event);
}
