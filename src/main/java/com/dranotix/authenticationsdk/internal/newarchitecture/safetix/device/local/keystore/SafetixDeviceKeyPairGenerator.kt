/*
 * Creates device key pairs inside the system key store. Each key can only sign, with SHA-256, and
 * its attestation certificate carries the binding server's challenge.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.security.spec.RSAKeyGenParameterSpec

/**
 * Creates sign-only device keys inside the key store that keyStoreProvider names, so the private
 * key is used by the key store and not held by the app.
 */
internal class SafetixDeviceKeyPairGenerator(private val keyStoreProvider: SafetixSystemKeyStoreProvider) {

    /**
     * Builds one KeyGenParameterSpec for alias and hands it to a KeyPairGenerator of that key
     * store. The key may only sign with a SHA-256 digest, and attestationChallenge is written into
     * the key's attestation certificate.
     */
    @Throws(GeneralSecurityException::class)
    fun generate(alias: String, algorithm: SignatureAlgorithm, attestationChallenge: ByteArray): KeyPair {
        val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setAttestationChallenge(attestationChallenge)
            .apply {
                when (algorithm) {
                    // ES256 keys use the named curve secp256r1, which is P-256.
                    SignatureAlgorithm.ES256 -> setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    SignatureAlgorithm.RS256 -> {
                        // RS256 keys are 2048-bit RSA with public exponent F4, which is 65537.
                        setAlgorithmParameterSpec(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                        // PKCS#1 v1.5 padding is declared here because the key store permits only
                        // the paddings listed on the key, and SHA256withRSA signing needs this
                        // one.
                        setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    }
                }
            }
            .build()
        // keyAlgorithm is "EC" or "RSA", so the generator type matches the parameter spec that the
        // when block chose.
        return KeyPairGenerator.getInstance(algorithm.keyAlgorithm, keyStoreProvider.keyStoreName).run {
            // initialize must come before generateKeyPair so the key store uses this spec.
            initialize(spec)
            generateKeyPair()
        }
    }
}
