/*
 * Defines the Material shape set for the theme. The `Shapes` constructor takes small, medium and
 * large in that order, so small and medium components get 4 dp rounded corners and large ones get
 * square corners.
 */
package com.dranotix.authenticationsdk.internal.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

public final class ShapeKt {
    @NotNull
    public static final Shapes Shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0)));

    @NotNull
    public static final Shapes getShapes() {
        return Shapes;
    }
}
