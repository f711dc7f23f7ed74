/*
 * Starts a device binding by passing the DM token, the device and session identifiers, the base
 * URL and the auth source to the repository.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal class StartDeviceBindingUseCase(private val repository: SafetixDeviceBindingRepository) {
    /**
     * This is pure delegation. The StartDeviceBindingInfo on success, or the repository's error,
     * is returned as is, and this class adds no validation of the strings.
     */
    suspend operator fun invoke(
        deviceDmToken: String, deviceId: String, sessionId: String, baseUrl: String, authSource: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> = repository.startDeviceBinding(
        deviceDmToken, deviceId, sessionId, baseUrl, authSource
    )
}
