/*
 * Registers the key store classes as Koin singletons, each built once with its constructor
 * dependencies taken from the container.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

const val KEY_STORE_NAME = "AndroidKeyStore"

val safetixDeviceLocalKeyStoreModule = module {
    // Also served under the local data source interface, so that interface resolves to this same
    // instance.
    singleOf(::SafetixDeviceBindingKeyStore).bind<SafetixDeviceBindingLocalDataSource>()
    singleOf(::CMSSignedDataGenerator)
    singleOf(::SafetixDeviceKeyPairGenerator)
    singleOf(::SafetixDeviceCertificateChainGenerator)
    // A lambda is used here because the store name is a constant, not a container dependency.
    single { SafetixSystemKeyStoreProvider(storeName = KEY_STORE_NAME) }
}
