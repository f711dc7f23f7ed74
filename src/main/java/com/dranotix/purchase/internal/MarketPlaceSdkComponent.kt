/*
 * Mixin that routes implementers' Koin lookups to the SDK's private container instead of the
 * global one.
 */
package com.dranotix.purchase.internal

import android.content.Context

import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface MarketPlaceSdkComponent: KoinComponent {
    override fun getKoin(): Koin {
        return MarketPlaceDI.koinApplication.koin
    }

    /**
     * Stores the application context, not the passed one, so long-lived definitions hold no
     * Activity.
     */
    fun setContext(context: Context) {
        MarketPlaceDI.koinApplication.androidContext(context.applicationContext)
    }
}
