/*
 * Declares the two locale lookups the terms code relies on: the user's own preferred locales, and
 * the locales that web terms support for a given locale, both returned as non-null lists.
 */
package com.dranotix.authenticationsdk.internal.terms;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface LocaleDelegate {
    /**
     * @return A list of the user's preferred [Locale]s.
     */
    @NotNull
    List<Locale> loadUsersPreferredLocales();

    /**
     * @param locale the configured locale, such as "en-US", whose market's web terms are wanted
     * @return A list of web terms supported locales based on provided `locale`.
     */
    @NotNull
    List<Locale> loadSupportedWebLocales(@NotNull String locale);
}
