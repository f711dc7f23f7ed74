/*
 * Pairs a device key with its attestation bytes. Equality is written by hand because a ByteArray's
 * own equals compares identity only, so equal attestations held in different arrays would
 * otherwise differ.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

data class AttestedDeviceKey(
    val key: DeviceKey,
    val attestation: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttestedDeviceKey

        if (key != other.key) return false
        if (!attestation.contentEquals(other.attestation)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + attestation.contentHashCode()
        return result
    }
}
