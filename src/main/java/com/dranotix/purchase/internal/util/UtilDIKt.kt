/*
 * Koin module where every request gets a new TimeDuration but one GoogleAnalyticsTracker is
 * shared.
 */
@file:JvmName("UtilDIKt")

package com.dranotix.purchase.internal.util

import com.dranotix.analytics.google.GoogleAnalyticsTracker
import org.koin.dsl.module

internal val utilDI = module {
    factory { TimeDuration() }

    single { GoogleAnalyticsTracker() }
}
