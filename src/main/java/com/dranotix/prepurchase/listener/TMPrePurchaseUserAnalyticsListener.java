/*
 * Host callbacks for user analytics: menu selections on an entity, the start of an event-detail
 * selection, and URLs that cannot be opened.
 */
package com.dranotix.prepurchase.listener;

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public interface TMPrePurchaseUserAnalyticsListener extends Serializable {

    void onMenuItemSelected(@NotNull DiscoveryAbstractEntity data, @NotNull TMPrePurchaseMenuItem prepurchaseMenuItem);

    void onEDPSelectionStarted(@NotNull DiscoveryEvent event);

    void openURLNotSupported(@NotNull String url);
}
