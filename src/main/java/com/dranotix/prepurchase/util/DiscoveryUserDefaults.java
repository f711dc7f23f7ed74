/*
 * Stores one first-launch flag in a private SharedPreferences file, reached through the shared
 * INSTANCE. Reader and writer both go through getSharedPreferences, which yields null for a null
 * context. Each public method then falls back instead of failing: the reader reports true and the
 * writer does nothing.
 */
package com.dranotix.prepurchase.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoveryUserDefaults {

    @NotNull
    public static final DiscoveryUserDefaults INSTANCE = new DiscoveryUserDefaults();
    @NotNull
    public static final String DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES";
    @NotNull
    public static final String IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH";

    public final boolean getIsFirstDiscoveryLaunch(@Nullable Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // A missing key and a missing context both read as true, so a fresh install counts as a
        // first launch until the setter stores false.
        boolean defaultValue = true;

        return (sharedPreferences != null)
                ? sharedPreferences.getBoolean(IS_FIRST_DISCOVERY_LAUNCH, defaultValue)
                : defaultValue;
    }

    public final void setIsFirstDiscoveryLaunch(@Nullable Context context, boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor(context);

        SharedPreferences.Editor updatedEditor = (sharedPreferencesEditor != null) ? sharedPreferencesEditor.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, value) : null;

        if (updatedEditor != null) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this call already sees the new value.
            updatedEditor.apply();
        }
    }

    public final SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);

        return (sharedPreferences != null) ? sharedPreferences.edit() : null;
    }

    public final SharedPreferences getSharedPreferences(Context context) {
        return (context != null)
                ? context.getSharedPreferences(DISCOVERY_SDK_PREFERENCES, Context.MODE_PRIVATE)
                : null;
    }
}
