/*
 * Host-side favourites hooks. Membership is answered synchronously as a return value, while add
 * and remove report success by invoking sendResultCallback with a Boolean. The interface extends
 * Serializable, so implementations must keep serializable state.
 */
package com.dranotix.prepurchase.listener;

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TMPrePurchaseFavoritesListener extends Serializable {

    boolean isAbstractEntityInFavorites(@NotNull DiscoveryAbstractEntity abstractEntity);

    void onAbstractEntityAddedInFavorites(@NotNull DiscoveryAbstractEntity abstractEntity, @NotNull Function1<? super Boolean, Unit> sendResultCallback);

    void onAbstractEntityRemovedFromFavorites(@NotNull DiscoveryAbstractEntity abstractEntity, @NotNull Function1<? super Boolean, Unit> sendResultCallback);
}
