/*
 * Holds five theme colours as Compose packed colour values, each built once at class load from a
 * 32-bit ARGB literal and returned unchanged by its static getter.
 */
package com.dranotix.authenticationsdk.ui.theme;

public final class ColorKt {
    /**
     * Literals are read as 0xAARRGGBB, so the leading FF byte makes every colour fully opaque.
     */
    public static final long Purple200 = androidx.compose.ui.graphics.ColorKt.Color(0xFFB793DEL);
    public static final long Purple500 = androidx.compose.ui.graphics.ColorKt.Color(0xFF6E16BCL);
    public static final long Purple700 = androidx.compose.ui.graphics.ColorKt.Color(0xFF5701AFL);
    public static final long Teal400 = androidx.compose.ui.graphics.ColorKt.Color(0xFF27C8E2L);
    public static final long Purple400 = androidx.compose.ui.graphics.ColorKt.Color(0xFF8442C7L);

    public static final long getPurple200() {
        return Purple200;
    }

    public static final long getPurple500() {
        return Purple500;
    }

    public static final long getPurple700() {
        return Purple700;
    }

    public static final long getTeal400() {
        return Teal400;
    }

    public static final long getPurple400() {
        return Purple400;
    }
}
