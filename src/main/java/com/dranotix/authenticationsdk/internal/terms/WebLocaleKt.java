/*
 * Holds per-region lists of `Locale` values and one fallback locale as constants built once when
 * the class loads. Every list is shared by all callers and returned by reference, so it must be
 * treated as read-only. Entries keep the order written. Fourteen of the twenty lists end with
 * en-US, and some regions carry the same content, such as UK and IE.
 */
package com.dranotix.authenticationsdk.internal.terms;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class WebLocaleKt {
    /**
     * The two-argument `Locale` constructor lowers the language and uppercases the country, so new
     * `Locale("en", "us")` equals `Locale.US`. Lookups by equals therefore work: for example,
     * `US_LOCALES.contains(Locale.CANADA)` is true.
     */
    @NotNull
    public static final List<Locale> US_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("en", "us"), new Locale("en", "ca"), new Locale("fr", "ca")});
    /**
     * Holds the same two locales, in the same order, as the last two entries of `US_LOCALES`; they
     * are separate objects but equal by value.
     */
    @NotNull
    public static final List<Locale> CA_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("en", "ca"), new Locale("fr", "ca")});
    @NotNull
    public static final List<Locale> AU_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("en", "au"), new Locale("en", "nz")});
    /**
     * Contains the same two locales as `AU_LOCALES`, but reversed, so code taking the first entry
     * gets en-NZ here and en-AU there.
     */
    @NotNull
    public static final List<Locale> NZ_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("en", "nz"), new Locale("en", "au")});
    /**
     * Kotlin's one-argument `listOf` returns an immutable singleton list, so any add or set on
     * this list throws `UnsupportedOperationException`.
     */
    @NotNull
    public static final List<Locale> UK_LOCALES = CollectionsKt.listOf(new Locale("en", "gb"));
    /**
     * Has the same single en-GB locale as `UK_LOCALES`, held in its own list instance.
     */
    @NotNull
    public static final List<Locale> IE_LOCALES = CollectionsKt.listOf(new Locale("en", "gb"));
    @NotNull
    public static final List<Locale> MX_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("es", "mx"), new Locale("en", "mx")});
    @NotNull
    public static final List<Locale> AT_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("de", "at"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> PL_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("pl", "pl"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> NO_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("no", "no"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> FI_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("fi", "fi"), new Locale("sv", "se"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> BE_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("nl", "be"), new Locale("fr", "be"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> CZ_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("cs", "cz"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> SE_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("sv", "se"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> ZA_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("en", "za"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> ES_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("es", "es"), new Locale("ca", "es"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> DE_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("de", "de"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> AE_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("en", "ae"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> NL_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("nl", "nl"), new Locale("en", "us")});
    /**
     * The only four-entry list; like most lists here, it keeps en-US as its last entry.
     */
    @NotNull
    public static final List<Locale> CH_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("de", "ch"), new Locale("fr", "ch"), new Locale("it", "it"), new Locale("en", "us")});
    @NotNull
    public static final List<Locale> DK_LOCALES = CollectionsKt.listOf(new Locale[]{new Locale("da", "dk"), new Locale("en", "us")});
    @NotNull
    public static final Locale FALLBACK_LOCALE = new Locale("en", "us");

    /**
     * Each getter below returns the field of the same name unchanged, so calling it or reading the
     * public field yields the identical object.
     */
    @NotNull
    public static final List<Locale> getUS_LOCALES() {
        return US_LOCALES;
    }

    @NotNull
    public static final List<Locale> getCA_LOCALES() {
        return CA_LOCALES;
    }

    @NotNull
    public static final List<Locale> getAU_LOCALES() {
        return AU_LOCALES;
    }

    @NotNull
    public static final List<Locale> getNZ_LOCALES() {
        return NZ_LOCALES;
    }

    @NotNull
    public static final List<Locale> getUK_LOCALES() {
        return UK_LOCALES;
    }

    @NotNull
    public static final List<Locale> getIE_LOCALES() {
        return IE_LOCALES;
    }

    @NotNull
    public static final List<Locale> getMX_LOCALES() {
        return MX_LOCALES;
    }

    @NotNull
    public static final List<Locale> getAT_LOCALES() {
        return AT_LOCALES;
    }

    @NotNull
    public static final List<Locale> getPL_LOCALES() {
        return PL_LOCALES;
    }

    @NotNull
    public static final List<Locale> getNO_LOCALES() {
        return NO_LOCALES;
    }

    @NotNull
    public static final List<Locale> getFI_LOCALES() {
        return FI_LOCALES;
    }

    @NotNull
    public static final List<Locale> getBE_LOCALES() {
        return BE_LOCALES;
    }

    @NotNull
    public static final List<Locale> getCZ_LOCALES() {
        return CZ_LOCALES;
    }

    @NotNull
    public static final List<Locale> getSE_LOCALES() {
        return SE_LOCALES;
    }

    @NotNull
    public static final List<Locale> getZA_LOCALES() {
        return ZA_LOCALES;
    }

    @NotNull
    public static final List<Locale> getES_LOCALES() {
        return ES_LOCALES;
    }

    @NotNull
    public static final List<Locale> getDE_LOCALES() {
        return DE_LOCALES;
    }

    @NotNull
    public static final List<Locale> getAE_LOCALES() {
        return AE_LOCALES;
    }

    @NotNull
    public static final List<Locale> getNL_LOCALES() {
        return NL_LOCALES;
    }

    @NotNull
    public static final List<Locale> getCH_LOCALES() {
        return CH_LOCALES;
    }

    @NotNull
    public static final List<Locale> getDK_LOCALES() {
        return DK_LOCALES;
    }

    @NotNull
    public static final Locale getFALLBACK_LOCALE() {
        return FALLBACK_LOCALE;
    }
}
