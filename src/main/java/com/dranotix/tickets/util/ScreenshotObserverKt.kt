/*
 * Defines the case-insensitive term that ScreenshotObserver matches against media names and paths.
 */
@file:JvmName("ScreenshotObserverKt")

package com.dranotix.tickets.util

internal const val SCREENSHOT = "screenshot"
