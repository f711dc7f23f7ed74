/*
 * Binds this device when no usable device key exists: starts binding to get the server's
 * challenge and algorithm, creates a key attested for that challenge, completes binding so the
 * server and the local store know the key, then signs the attested key. The first failing step
 * ends the flow and its result is returned.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.flatMapSuccess
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase

internal class BindDeviceUseCase(
    private val repository: SafetixDeviceBindingRepository,
    private val startDeviceBindingUseCase: StartDeviceBindingUseCase,
    private val completeDeviceBindingUseCase: CompleteDeviceBindingUseCase,
    private val signDeviceUseCase: SignDeviceUseCase
) {
    /**
     * Takes the values in the order DeviceBindingRequiredUseCase passes them: the host access
     * token, app id, a name for the new key, app name, API key and auth source.
     */
    suspend operator fun invoke(
        accessTokenHost: String,
        appId: String,
        keyName: String,
        appName: String,
        apiKey: String,
        authSource: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> =
        startDeviceBindingUseCase(accessTokenHost, appId, appName, apiKey, authSource) flatMapSuccess { info ->
            repository.createDeviceKey(info.challenge, info.algorithmId, keyName)
        } flatMapSuccess { attestedKey ->
            completeDeviceBindingUseCase(accessTokenHost, attestedKey, appId, appName, apiKey, authSource)
                .flatMapSuccess { signDeviceUseCase(attestedKey) }
        }
}
