/*
 * Builds toolbar menu visibility from website configuration flags.
 */
package com.dranotix.purchase.internal.ui.ticket.mapper;

import com.dranotix.purchase.TMPurchaseWebsiteConfiguration;
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility;

import org.jetbrains.annotations.Nullable;

public final class MenuVisibilityMapper {

    @Nullable
    public final MenuVisibility fromPurchaseWebsiteConfiguration(@Nullable TMPurchaseWebsiteConfiguration settings, boolean calendarIntegrationEnabled) {
        // A null configuration gives null. Otherwise the first flag is always false, and calendar
        // shows only when both its setting and calendarIntegrationEnabled are true; for example,
        // true and false gives hidden.
        return settings != null ? new MenuVisibility(false, settings.getShowInfoToolbarButton(), settings.getShowCalendarToolbarButton() && calendarIntegrationEnabled, settings.getShowShareToolbarButton()) : null;
    }
}
