/*
 * Material theme of the login screens, in the integrator's colors: the light palette by day, the
 * dark one at night.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.dranotix.authenticationsdk.TMAuthentication

@Composable
internal fun AuthenticationTheme(
    sdkColors: TMAuthentication.ColorTheme,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) sdkColors.darkColors else sdkColors.lightColors,
        content = content
    )
}
