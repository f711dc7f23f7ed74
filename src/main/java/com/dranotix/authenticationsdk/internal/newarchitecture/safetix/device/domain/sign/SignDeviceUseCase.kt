/*
 * Signs an attested device key by delegating to the binding repository's signDeviceKey; this
 * invoke is not suspending, so callers can use it outside a coroutine.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey

class SignDeviceUseCase internal constructor(private val bindingRepository: SafetixDeviceBindingRepository) {
    operator fun invoke(key: AttestedDeviceKey) = bindingRepository.signDeviceKey(key)
}
