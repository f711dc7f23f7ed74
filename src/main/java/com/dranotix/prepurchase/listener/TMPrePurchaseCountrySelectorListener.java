/*
 * Callbacks for the country and market picker. updateCountryMarket hands the host a function to
 * call with the chosen TMMarketDomain. The interface extends Serializable, so implementations must
 * hold only serializable state.
 */
package com.dranotix.prepurchase.listener;

import com.dranotix.discoveryapi.enums.TMMarketDomain;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TMPrePurchaseCountrySelectorListener extends Serializable {
    void onMarketChange(@NotNull TMMarketDomain newMarket);

    void updateCountryMarket(@NotNull Function1<? super TMMarketDomain, Unit> marketCode);

    void onCountryPickerOpened();

    void onCountryPickerClosed();

    void onCountryPickerDialogDismissed();
}
