/*
 * Carries the device key id and attestation string that complete binding.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request

internal data class CompleteDeviceBindingRequest(
    val deviceKeyId: String,
    val attestation: String,
)
