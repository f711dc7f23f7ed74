/*
 * Holds the light and dark Compose palettes for the tickets UI, defaulting to the authentication
 * SDK's palettes.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.material.Colors
import com.dranotix.authenticationsdk.ui.theme.getDarkColorPalette
import com.dranotix.authenticationsdk.ui.theme.getLightColorPalette

class TicketsColors(val lightColors: Colors = getLightColorPalette(), val darkColors: Colors = getDarkColorPalette())
