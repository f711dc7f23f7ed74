/*
 * Identifies a device key by its id bytes and signature algorithm. The hand-written equals and
 * hashCode compare the id by content, so two keys whose equal id bytes sit in separate arrays
 * match and hash alike.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm

data class DeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithm: SignatureAlgorithm
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        if (signatureAlgorithm != other.signatureAlgorithm) return false

        return true
    }

    override fun hashCode(): Int {
        // Content hash keeps hashCode consistent with the content-based equals.
        var result = deviceKeyId.contentHashCode()
        result = 31 * result + signatureAlgorithm.hashCode()
        return result
    }
}
