/*
 * Holds a signature together with the bytes it covers and the device key that made it. Jackson
 * writes it to JSON bytes, and @JsonIgnore leaves out signedData and key, so only signature and
 * format are written. equals and hashCode compare arrays by content rather than by reference.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey

data class DbKeyStoreSignature(
    val signature: ByteArray,
    @JsonIgnore val signedData: ByteArray,
    @JsonIgnore val key: DbDeviceKey,
    val format: Byte = ASSERTION_FORMAT
) {
    @Throws(JsonProcessingException::class)
    fun toByteArray(): ByteArray = ObjectMapper().writeValueAsBytes(this)

    // Arrays are compared by content; format takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal instances always share a hash code.
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    companion object {
        @Deprecated("")
        const val ASSERTION_FORMAT = 1.toByte()
    }
}
