/*
 * The assign sheet's colours: Material 3 with the team's branding colour as primaryContainer
 * (filled buttons) and white text on it. AssignTheme.colors reads the scheme in force.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

object AssignTheme {
    val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme
}

@Composable
fun AssignTheme(brandingColor: Int, content: @Composable () -> Unit) {
    val branding = Color(brandingColor)
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = branding,
            primaryContainer = branding,
            onPrimaryContainer = Color.White,
            background = Color.White,
            surface = Color.White,
        ),
        content = content
    )
}

/** The label of a large filled button: white, medium title style, on the branding colour. */
@Composable
fun ActiveLargeButtonTextView(text: String) {
    androidx.compose.material3.Text(
        text = text,
        color = AssignTheme.colors.onPrimaryContainer,
        style = MaterialTheme.typography.titleMedium,
    )
}
