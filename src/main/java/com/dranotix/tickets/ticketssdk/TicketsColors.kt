/*
 * Holds the light and dark Compose palettes for the tickets UI, defaulting to the authentication
 * SDK's palettes.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.material.Colors
import com.dranotix.authenticationsdk.ui.theme.DarkColorPalette
import com.dranotix.authenticationsdk.ui.theme.LightColorPalette

class TicketsColors(val lightColors: Colors = LightColorPalette, val darkColors: Colors = DarkColorPalette)
