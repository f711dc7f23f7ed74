/*
 * Recovers a valid device key by passing the token, identifiers, email and auth source unchanged
 * to the device key repository's recoverValidDeviceKey.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository

class RecoverDeviceKeyUseCase internal constructor(private val deviceKeyRepository: SafetixDeviceKeyRepository) {
    /**
     * The call suspends until the repository returns.
     */
    suspend operator fun invoke(token: String, cpsId: String, email: String, tmid: String, authSource: AuthSource) = deviceKeyRepository.recoverValidDeviceKey(token, cpsId, email, tmid, authSource)
}
