/*
 * Carries the challenge bytes and algorithm id that start device binding. Equals compares the
 * challenge by content, and hashCode adds algorithmId directly: a challenge hash h and id 7 give
 * 31*h+7.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

data class StartDeviceBindingInfo(
    val challenge: ByteArray,
    val algorithmId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StartDeviceBindingInfo

        if (!challenge.contentEquals(other.challenge)) return false
        if (algorithmId != other.algorithmId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = challenge.contentHashCode()
        result = 31 * result + algorithmId
        return result
    }
}
