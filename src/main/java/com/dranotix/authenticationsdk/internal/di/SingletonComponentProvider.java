/*
 * Process-wide registry of components keyed by String. The getter hands back the same static
 * LinkedHashMap, so changes made through it are visible to every caller, and it keeps insertion
 * order.
 */
package com.dranotix.authenticationsdk.internal.di;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class SingletonComponentProvider {
    @NotNull
    public static final SingletonComponentProvider INSTANCE = new SingletonComponentProvider();
    @NotNull
    public static final Map<String, SingletonComponentInterface> componentsMap = new LinkedHashMap<>();

    @NotNull
    public final Map<String, SingletonComponentInterface> getComponentsMap$AuthenticationSDK_productionRelease() {
        return componentsMap;
    }
}
