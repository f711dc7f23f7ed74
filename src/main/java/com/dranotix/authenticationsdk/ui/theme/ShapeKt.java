/*
 * Builds one Material Shapes set at class load and shares it through a static getter.
 */
package com.dranotix.authenticationsdk.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

public final class ShapeKt {
    /**
     * The arguments fill the small, medium and large slots in that order: 4 dp corners, 4 dp
     * corners, then square 0 dp corners.
     */
    @NotNull
    public static final Shapes Shapes = new Shapes(
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4)),
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4)),
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0))
    );

    @NotNull
    public static final Shapes getShapes() {
        return Shapes;
    }
}
