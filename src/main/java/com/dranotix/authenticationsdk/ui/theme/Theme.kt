/*
 * Defines default light and dark Material palettes and a Compose theme wrapper that applies the
 * shared color set. The wrapper picks dark or light from the system setting unless the caller
 * passes darkTheme.
 */
package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Same overrides as the light palette; every other color falls back to the darkColors defaults.
 */
val DarkColorPalette: Colors = darkColors(
    primary = Color.Black,
    primaryVariant = Color(0xFF4F4F4F),
    secondary = Color(ColorKt.Teal400.toULong()),
    onPrimary = Color.White
)

val LightColorPalette: Colors = lightColors(
    primary = Color.Black,
    primaryVariant = Color(0xFF4F4F4F),
    secondary = Color(ColorKt.Teal400.toULong()),
    onPrimary = Color.White
)

@Composable
fun TicketsSDKTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Colors come from the TicketsTheme holder, not straight from the palettes above, so a set
    // assigned there applies to every later composition.
    MaterialTheme(
        colors = if (darkTheme) TicketsTheme.customColors.darkColors else TicketsTheme.customColors.lightColors,
        typography = Typography,
        shapes = ShapeKt.Shapes,
        content = content,
    )
}
