/*
 * Builds the toolbar MenuVisibility from a website configuration, returning null when no
 * configuration is given.
 */
package com.dranotix.prepurchase.viewmodel.mapper;

import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration;
import com.dranotix.prepurchase.discovery.entity.MenuVisibility;

import org.jetbrains.annotations.Nullable;

public final class MenuVisibilityMapper {
    @Nullable
    public final MenuVisibility fromPurchaseWebsiteConfiguration(@Nullable TMPrePurchaseWebsiteConfiguration configuration) {
        // The three flags are passed by position as favorite, getShowShearchToolbarButton, share,
        // so reordering them changes which constructor parameter gets each flag.
        return configuration != null
                ? new MenuVisibility(
                configuration.getShowFavoriteToolbarButton(),
                configuration.getShowShearchToolbarButton(),
                configuration.getShowShareToolbarButton()
        )
                : null;
    }
}
