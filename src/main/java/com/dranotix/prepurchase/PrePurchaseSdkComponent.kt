/*
 * Points every implementer at the SDK's private Koin application instead of the global one, and
 * lets implementers register the Android context with it.
 */
package com.dranotix.prepurchase

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Koin component bound to the pre-purchase SDK's own Koin application
 */
interface PrePurchaseSdkComponent : KoinComponent {


    /**
     * Returns the Koin instance of the pre-purchase SDK
     */
    override fun getKoin(): Koin {
        // Read on each call, so every lookup uses whatever PrePurchaseDI holds at that moment.
        return PrePurchaseDI.koinApplication.koin
    }

    fun setContext(context: Context) {
        // The application context is stored, not the caller's, so the container keeps no activity
        // or fragment context.
        PrePurchaseDI.koinApplication.androidContext(context.applicationContext)
    }
}
