/*
 * Distance units, each holding the lowercase string that getValue returns.
 */
package com.dranotix.discoveryapi.enums;

import org.jetbrains.annotations.NotNull;

public enum Unit {
    KM("km"),
    MILES("miles");

    @NotNull
    private final String value;

    Unit(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
