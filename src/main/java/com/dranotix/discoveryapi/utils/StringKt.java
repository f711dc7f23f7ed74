/*
 * Resolves a language-region tag to a market by comparing it, ignoring case, against fixed tags.
 */
package com.dranotix.discoveryapi.utils;

import com.dranotix.discoveryapi.enums.TMMarketDomain;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class StringKt {
    // Maps a locale tag to its market; unknown non-null tags fall back to US.
    @Nullable
    public static final TMMarketDomain toTMMarketDomain(@Nullable String value) {
        // Checks run in order: fr-ca and en-ca give CA, en-gb UK, en-ie IE, en-au AU, en-nz NZ,
        // es-mx and en-mx MX; for example "EN-GB" gives UK, while null gives null.
        return !StringsKt.equals(value, "fr-ca", true) ? (!StringsKt.equals(value, "en-ca", true) ? (!StringsKt.equals(value, "en-gb", true) ? (!StringsKt.equals(value, "en-ie", true) ? (!StringsKt.equals(value, "en-au", true) ? (!StringsKt.equals(value, "en-nz", true) ? (!StringsKt.equals(value, "es-mx", true) ? (!StringsKt.equals(value, "en-mx", true) ? (value != null ? TMMarketDomain.US : null) : TMMarketDomain.MX) : TMMarketDomain.MX) : TMMarketDomain.NZ) : TMMarketDomain.AU) : TMMarketDomain.IE) : TMMarketDomain.UK) : TMMarketDomain.CA) : TMMarketDomain.CA;
    }
}
