/*
 * Reads the attestation certificate chain the system key store made for a device key, leaf
 * certificate first.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.cert.X509Certificate

internal class SafetixDeviceCertificateChainGenerator(private val keyStoreProvider: SafetixSystemKeyStoreProvider) {

    @Throws(GeneralSecurityException::class)
    fun generate(alias: String): List<X509Certificate> {
        val keyStore = keyStoreProvider.keyStore.apply { load(null) }
        val chain = keyStore.getCertificateChain(alias)
            ?: throw KeyStoreException("No certificate chain for key $alias")
        return chain.map { it as X509Certificate }
    }
}
