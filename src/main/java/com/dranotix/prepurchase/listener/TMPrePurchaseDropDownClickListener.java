/*
 * Drop-down callbacks: one fires when a market is picked, the other when the menu closes.
 */
package com.dranotix.prepurchase.listener;

import com.dranotix.discoveryapi.enums.TMMarketDomain;

import org.jetbrains.annotations.NotNull;

public interface TMPrePurchaseDropDownClickListener {
    void onMenuItemClicked(@NotNull TMMarketDomain marketCode);

    void onMenuDismissed();
}
