/*
 * Registers the device use cases as Koin singletons, so each one is built once and the same
 * instance is shared by every caller. singleOf takes a constructor reference and resolves its
 * parameters from other loaded definitions when the instance is first requested. The order of
 * these lines does not decide when each use case is created.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.DeviceBindingRequiredUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val safetixDeviceDomainModule = module {
    // Every constructor parameter needs a matching definition in the loaded graph, or creation
    // fails the first time the use case is requested.
    singleOf(::StartDeviceBindingUseCase)
    singleOf(::CompleteDeviceBindingUseCase)
    singleOf(::RecoverDeviceKeyUseCase)
    singleOf(::DeviceBindingRequiredUseCase)
    singleOf(::AttestDeviceKeyUseCase)
    singleOf(::SignDeviceUseCase)
    singleOf(::BindDeviceUseCase)
}
