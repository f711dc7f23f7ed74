/*
 * Shared sizing constants: a float icon size and an integer title size.
 */
package com.dranotix.tickets.util

internal const val HEALTH_CHECK_ICON_SIZE = 24f
internal const val TITLE_SIZE = 20
