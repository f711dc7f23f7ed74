/*
 * Holds one process-wide Boolean in a static field reached through the INSTANCE singleton; the
 * getter and setter read and write that same field, so every caller shares one value, and null is
 * allowed.
 */
package com.dranotix.foundation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FavoritesStateUtil {
    @NotNull
    public static final FavoritesStateUtil INSTANCE = new FavoritesStateUtil();
    @Nullable
    public static Boolean updatedFavoritesForDiscoveryEvent;

    @Nullable
    public final Boolean getUpdatedFavoritesForDiscoveryEvent() {
        return updatedFavoritesForDiscoveryEvent;
    }

    public final void setUpdatedFavoritesForDiscoveryEvent(@Nullable Boolean value) {
        updatedFavoritesForDiscoveryEvent = value;
    }
}
