/*
 * Builds one Material Typography at class load and returns that same instance from its static
 * getter, so every caller shares one object.
 */
package com.dranotix.authenticationsdk.ui.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

/**
 * The overridden style sets only a 16 sp size, normal weight and the default font family; the zero
 * and null arguments leave every other attribute at its default.
 */
public final class TypeKt {
    // Only body1 is overridden; every other style keeps the Material default.
    @NotNull
    public static final Typography Typography = new Typography(
            null, null, null, null, null, null, null, null, null,
            new TextStyle(
                    0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null,
                    null, FontFamily.Companion.getDefault(), null, 0L, null, null, null,
                    0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null,
                    16777177, null),
            null, null, null, null, 15871, null);

    @NotNull
    public static final Typography getTypography() {
        return Typography;
    }
}
