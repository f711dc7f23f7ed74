/*
 * Koin module giving a fresh TimeDuration per request and one shared GoogleAnalyticsTracker.
 */
package com.dranotix.prepurchase.util

import com.dranotix.analytics.google.GoogleAnalyticsTracker
import org.koin.dsl.module

val utilDI = module {
    factory {
        TimeDuration()
    }

    single {
        GoogleAnalyticsTracker()
    }
}
