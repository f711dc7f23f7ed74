/*
 * Light or dark look of the tickets screens, kept by TMTicketsThemeUtil. color is the text and icon
 * color drawn over the branding header: white for LIGHT, black for DARK (as the cancel icons).
 */
package com.dranotix.tickets.util

import android.graphics.Color

enum class TMTicketsTheme(val color: Int) { LIGHT(Color.WHITE), DARK(Color.BLACK) }
