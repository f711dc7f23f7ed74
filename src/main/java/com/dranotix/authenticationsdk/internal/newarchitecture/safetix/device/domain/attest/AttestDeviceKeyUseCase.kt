/*
 * Attests an existing device key for the current request by passing the key and the two values
 * its challenge is made of to the binding repository's attestDeviceKey.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal class AttestDeviceKeyUseCase(private val repository: SafetixDeviceBindingRepository) {
    /**
     * The arguments reach attestDeviceKey in the order they arrive; the repository's result is
     * returned unchanged.
     */
    suspend operator fun invoke(
        key: DeviceKey,
        clientId: String,
        nonce: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> = repository.attestDeviceKey(key, clientId, nonce)
}
