/*
 * Forwards the final device-binding step, with the attested device key and the session details,
 * straight to the binding repository and returns its result unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal class CompleteDeviceBindingUseCase(private val repository: SafetixDeviceBindingRepository) {
    /**
     * The six arguments reach completeDeviceBinding in the order they arrive, with no checks or
     * mapping here. Success, or any DeviceBindingError, comes entirely from the repository.
     */
    suspend operator fun invoke(
        accessTokenHost: String,
        attestedDeviceKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        authSource: AuthSource
    ): BaseResult<Unit, DeviceBindingError> = repository.completeDeviceBinding(
        accessTokenHost,
        attestedDeviceKey,
        appId,
        appName,
        apiKey,
        authSource
    )
}
