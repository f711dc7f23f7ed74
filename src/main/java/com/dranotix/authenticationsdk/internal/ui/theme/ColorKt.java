/*
 * Holds the theme's fixed colours as Compose colour values in packed long form, computed once when
 * the class loads. Each getter returns its field unchanged.
 */
package com.dranotix.authenticationsdk.internal.ui.theme;

public final class ColorKt {
    /**
     * `Color(Long)` reads its argument as a 32-bit ARGB value, and the result is kept as a packed
     * long. These fields are colour values to hand to Compose, not plain numbers to do arithmetic
     * on.
     */
    public static final long Purple200 = androidx.compose.ui.graphics.ColorKt.Color(4290479868L);
    public static final long Purple500 = androidx.compose.ui.graphics.ColorKt.Color(4284612846L);
    public static final long Purple700 = androidx.compose.ui.graphics.ColorKt.Color(4281794739L);
    public static final long Teal200 = androidx.compose.ui.graphics.ColorKt.Color(4278442693L);
    public static final long Blue700 = androidx.compose.ui.graphics.ColorKt.Color(4278349023L);
    public static final long Grey200 = androidx.compose.ui.graphics.ColorKt.Color(4293454056L);

    public static final long getPurple200() {
        return Purple200;
    }

    public static final long getPurple500() {
        return Purple500;
    }

    public static final long getPurple700() {
        return Purple700;
    }

    public static final long getTeal200() {
        return Teal200;
    }

    public static final long getBlue700() {
        return Blue700;
    }

    public static final long getGrey200() {
        return Grey200;
    }
}
