/*
 * Exposes what every root authentication component offers: injecting a TMAuthentication.Builder
 * and returning the bound color theme.
 */
package com.dranotix.authenticationsdk.internal.di;

import com.dranotix.authenticationsdk.TMAuthentication;

import org.jetbrains.annotations.NotNull;

public interface SingletonComponentInterface {
    void injectAuthenticationBuilder(@NotNull TMAuthentication.Builder builder);
    @NotNull TMAuthentication.ColorTheme getSdkColors();
}
