/*
 * Registers ProgressBarTimerImpl as the ProgressBarTimer binding for Koin injection.
 */
package com.dranotix.purchase.internal.ui.webview.di

import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimerImpl
import org.koin.dsl.module

/**
 * The Koin module for the web view package. Uses the factory DSL keyword, which means that it will provide a new
 * instance of a given class each time it is requested via get.
 */
val webViewModule = module {

    // Each request builds a new timer, so holders never share or cancel one another's countdown
    // job.
    factory<ProgressBarTimer> { ProgressBarTimerImpl() }
}
