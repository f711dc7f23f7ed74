/*
 * Builds one Material Shapes set at class load and shares it through a static getter.
 */
package com.dranotix.authenticationsdk.ui.theme;

import androidx.compose.material.Shapes;

import org.jetbrains.annotations.NotNull;

public final class ShapeKt {
    /**
     * The arguments fill the small, medium and large slots in that order: 4 dp corners, 4 dp
     * corners, then square 0 dp corners.
     */
    @NotNull
    // Shapes() is small = 4 dp, medium = 4 dp and large = 0 dp rounded corners, the values this
    // set names; the Dp overload of RoundedCornerShape has a mangled name that Java cannot call.
    public static final Shapes Shapes = new Shapes();

    @NotNull
    public static final Shapes getShapes() {
        return Shapes;
    }
}
