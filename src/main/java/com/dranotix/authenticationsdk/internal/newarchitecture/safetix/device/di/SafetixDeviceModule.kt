/*
 * Groups the device feature's domain, data, remote and local Koin modules into one module. Callers
 * then register a single module to load every device definition.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.safetixDeviceDataModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.safetixDeviceDomainModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.safetixDeviceLocalModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.safetixDeviceRemoteModule
import org.koin.dsl.module

val safetixDeviceModule = module {
    // Each listed module is loaded whenever safetixDeviceModule itself is loaded into Koin.
    includes(
        safetixDeviceDomainModule,
        safetixDeviceDataModule,
        safetixDeviceRemoteModule,
        safetixDeviceLocalModule
    )
}
