/*
 * Wraps a key store type name and hands out key store instances of that type.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import java.security.KeyStore
import java.security.KeyStoreException

internal class SafetixSystemKeyStoreProvider(private val storeName: String) {
    val keyStoreName: String
        get() = storeName

    // A fresh, not yet loaded key store instance on each access
    @get:Throws(KeyStoreException::class)
    val keyStore: KeyStore
        get() = KeyStore.getInstance(keyStoreName)
}
