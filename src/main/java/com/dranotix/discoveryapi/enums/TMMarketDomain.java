/*
 * Lists the markets a locale can resolve to, each with a display name; StringKt.toTMMarketDomain
 * picks a constant from a locale tag.
 */
package com.dranotix.discoveryapi.enums;

import org.jetbrains.annotations.NotNull;

public enum TMMarketDomain {
    US("United States"),
    UK("United Kingdom"),
    CA("Canada"),
    IE("Ireland"),
    AU("Australia"),
    NZ("New Zealand"),
    MX("México");

    @NotNull
    private final String marketName;

    TMMarketDomain(@NotNull String marketName) {
        this.marketName = marketName;
    }

    @NotNull
    public final String getMarketName() {
        return this.marketName;
    }
}
