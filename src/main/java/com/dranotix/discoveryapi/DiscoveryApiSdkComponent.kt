/*
 * Lets SDK classes resolve from the SDK's own Koin application and registers the Android
 * application context there, never an Activity's.
 */
package com.dranotix.discoveryapi

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent

interface DiscoveryApiSdkComponent : KoinScopeComponent {
    override fun getKoin(): Koin {
        return DiscoveryApiDI.koinApplication.koin
    }

    fun setContext(context: Context) {
        DiscoveryApiDI.koinApplication.androidContext(context.applicationContext)
    }
}
