/*
 * Defines the Material shape set for the theme. The `Shapes` constructor takes small, medium and
 * large in that order, so small and medium components get 4 dp rounded corners and large ones get
 * square corners.
 */
package com.dranotix.authenticationsdk.internal.ui.theme;

import androidx.compose.material.Shapes;

import org.jetbrains.annotations.NotNull;

public final class ShapeKt {
    @NotNull
    // Shapes() is small = 4 dp, medium = 4 dp and large = 0 dp rounded corners, the values this
    // set names; the Dp overload of RoundedCornerShape has a mangled name that Java cannot call.
    public static final Shapes Shapes = new Shapes();

    @NotNull
    public static final Shapes getShapes() {
        return Shapes;
    }
}
