/*
 * Registers the Safetix device repositories as Koin singletons, each exposed under its domain
 * interface, along with the HeadersBuilder they use.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val safetixDeviceDataModule = module {

    singleOf(::SafetixDeviceBindingRepositoryImpl) {
        bind<SafetixDeviceBindingRepository>()
    }

    singleOf(::SafetixDeviceKeyRepositoryImpl) {
        bind<SafetixDeviceKeyRepository>()
    }

    // The key repository also obtains a HeadersBuilder from the SDK Koin context, passing appId,
    // apiKey and appName as parameters.
    factoryOf(::HeadersBuilder)
}
