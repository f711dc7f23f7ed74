/*
 * Holds the single mutable color set that the theme wrapper reads, starting from the default
 * palettes.
 */
package com.dranotix.authenticationsdk.ui.theme

import com.dranotix.tickets.ticketssdk.TicketsColors

/**
 * Singleton to hold an instance of [TicketsColors] to be used across the Authentications SDK
 */
object TicketsTheme {
    var customColors: TicketsColors = TicketsColors(LightColorPalette, DarkColorPalette)
}
