/*
 * The signature algorithms a device key can use, each named by its COSE algorithm identifier (the
 * number the binding server offers in pubKeyCredParams) and carrying what the key store needs to
 * create such a key and sign with it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature

import android.security.keystore.KeyProperties
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

enum class SignatureAlgorithm(
    val coseAlgorithmIdentifier: Int,
    /** Key algorithm for KeyPairGenerator (KeyProperties.KEY_ALGORITHM_*). */
    val keyAlgorithm: String,
    /** JCA name for java.security.Signature. */
    val signatureName: String,
    /** Object identifier of the signature algorithm, as CMS names it. */
    val signatureOid: String
) {
    /** ECDSA on the P-256 curve with SHA-256 (COSE -7). */
    ES256(-7, KeyProperties.KEY_ALGORITHM_EC, "SHA256withECDSA", "1.2.840.10045.4.3.2"),

    /** RSASSA-PKCS1-v1_5 with SHA-256 (COSE -257). */
    RS256(-257, KeyProperties.KEY_ALGORITHM_RSA, "SHA256withRSA", "1.2.840.113549.1.1.11");

    companion object {
        /** The algorithm of a COSE identifier; an identifier no entry has is a GenericError. */
        fun fromCoseAlgorithmIdentifier(coseAlgorithmIdentifier: Int): BaseResult<SignatureAlgorithm, DeviceBindingError> =
            entries.firstOrNull { it.coseAlgorithmIdentifier == coseAlgorithmIdentifier }
                ?.let { BaseResult.Success(it) }
                ?: BaseResult.GenericError("Unsupported COSE algorithm $coseAlgorithmIdentifier")
    }
}
