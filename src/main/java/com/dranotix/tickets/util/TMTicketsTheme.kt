/*
 * Light or dark look of the tickets screens, kept by TMTicketsThemeUtil.
 */
package com.dranotix.tickets.util

enum class TMTicketsTheme { LIGHT, DARK }
