/*
 * Holds a signature over signed data, together with the attested key that produced it, a format
 * byte and two optional bytes. Equality and hashing use only signature, signedData and key,
 * comparing the arrays by content, so instances differing only in format or the optional bytes are
 * equal.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.ObjectMapper

data class SignedDeviceKey(
    val signature: ByteArray,
    @JsonIgnore
    val signedData: ByteArray,
    @JsonIgnore
    val key: AttestedDeviceKey,
    val format: Byte,
    val authenticatorData: Byte?=null,
    val clientDataJSONHash: Byte?=null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignedDeviceKey

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    /**
     * Creates a fresh Jackson ObjectMapper on every call and writes this object as JSON bytes,
     * with byte arrays as Base64 text.
     */
    fun toByteArray(): ByteArray = ObjectMapper().writeValueAsBytes(this)
}
