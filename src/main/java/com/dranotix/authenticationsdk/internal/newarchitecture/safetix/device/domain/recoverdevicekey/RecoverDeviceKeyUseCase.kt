/*
 * Recovers a valid device key by passing the host access token, app id and name, API key and auth
 * source unchanged to the device key repository's recoverValidDeviceKey.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository

class RecoverDeviceKeyUseCase internal constructor(private val deviceKeyRepository: SafetixDeviceKeyRepository) {
    /**
     * The call suspends until the repository returns.
     */
    suspend operator fun invoke(accessTokenHost: String, appId: String, appName: String, apiKey: String, authSource: AuthSource) = deviceKeyRepository.recoverValidDeviceKey(accessTokenHost, appId, appName, apiKey, authSource)
}
