/*
 * Holds a device key id and its signature algorithm for local storage, and converts to and from
 * the domain DeviceKey.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm

data class DbDeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithm: SignatureAlgorithm
) {
    /**
     * Compares the id by byte content because arrays otherwise compare by identity, so equal ids
     * held in separate arrays still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        if (signatureAlgorithm != other.signatureAlgorithm) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the content hash so that equal keys hash alike, for example when used as map
        // or set keys.
        var result = deviceKeyId.contentHashCode()
        result = 31 * result + signatureAlgorithm.hashCode()
        return result
    }

    fun toDeviceKey(): DeviceKey = DeviceKey(deviceKeyId, signatureAlgorithm)

    companion object {
        fun fromDeviceKey(deviceKey: DeviceKey): DbDeviceKey =
            DbDeviceKey(deviceKey.deviceKeyId, deviceKey.signatureAlgorithm)
    }
}
