/*
 * Gathers the local device storage wiring into one Koin module.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.safetixDeviceLocalDataManagerModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.safetixDeviceLocalKeyStoreModule
import org.koin.dsl.module

val safetixDeviceLocalModule = module {

    // Loading only safetixDeviceLocalModule therefore brings in both the data manager and key
    // store definitions.
    includes(
        safetixDeviceLocalDataManagerModule,
        safetixDeviceLocalKeyStoreModule,
    )
}
