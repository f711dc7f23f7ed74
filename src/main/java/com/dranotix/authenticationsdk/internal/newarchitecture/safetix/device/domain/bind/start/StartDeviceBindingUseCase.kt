/*
 * Starts a device binding by passing the host access token, the app id and name, the API key and
 * the auth source to the repository.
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
        accessTokenHost: String, appId: String, appName: String, apiKey: String, authSource: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> = repository.startDeviceBinding(
        accessTokenHost, appId, appName, apiKey, authSource
    )
}
