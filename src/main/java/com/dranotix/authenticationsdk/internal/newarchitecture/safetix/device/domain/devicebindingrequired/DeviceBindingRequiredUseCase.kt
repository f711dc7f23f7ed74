/*
 * Produces a signed device key when binding is required, starting from the key data held in
 * storage. A stored key is attested and then signed. A marker saying recovery was already tried
 * goes straight to a fresh binding. Any other stored state triggers a recovery attempt: a
 * recovered key is attested and signed, and an empty recovery also leads to binding. Any failure
 * from storage, recovery or attestation ends the flow at once and is returned to the caller.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase

/**
 * Use case that handles the "device binding required" flow for Safetix.
 *
 * It uses the stored key or attempts key recovery, attests and signs a key when one is available, and
 * falls back to binding when no key is stored after a recovery attempt or none could be recovered.
 */
internal class DeviceBindingRequiredUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository,
    private val recoverDeviceKeyUseCase: RecoverDeviceKeyUseCase,
    private val attestDeviceKeyUseCase: AttestDeviceKeyUseCase,
    private val signDeviceUseCase: SignDeviceUseCase,
    private val bindDeviceUseCase: BindDeviceUseCase
) {
    suspend operator fun invoke(
        keyName: String,
        accessTokenHost: String,
        appId: String,
        appName: String,
        apiKey: String,
        authSource: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // Storage is read first, so recovery runs only when the stored data is neither a key nor
        // the after-recovery marker.
        return when (
            val existingStoredKey = deviceKeyRepository.getStoredDeviceKeyData()
        ) {
            is BaseResult.Success -> {
                val storedDeviceKeyData = existingStoredKey.value
                // The marker is matched by equality, not by type. When it is stored, recovery is
                // skipped entirely and binding starts.
                if (storedDeviceKeyData == StoredDeviceKeyData.EmptyAfterRecoveryAttempt) {
                    // Arguments go in the order accessTokenHost, appId, keyName, which differs
                    // from this method's own parameter order. Any change must follow
                    // BindDeviceUseCase's positions.
                    bindDeviceUseCase.invoke(
                        accessTokenHost, appId, keyName, appName, apiKey, authSource
                    )
                } else if (storedDeviceKeyData is StoredDeviceKeyData.Exists) {
                    signAndAttest(storedDeviceKeyData.key, keyName, accessTokenHost)
                } else {
                    // Recovery receives everything except keyName; the key name is used only
                    // later, for attestation or binding.
                    when (
                        val recoveredDeviceKey = recoverDeviceKeyUseCase.invoke(
                            accessTokenHost, appId, appName, apiKey, authSource
                        )
                    ) {
                        is BaseResult.Success -> {
                            val safetixDeviceKey = recoveredDeviceKey.value
                            // A successful recovery can still return null, meaning no key was
                            // found. That case falls back to binding, just as the stored marker
                            // does.
                            if (safetixDeviceKey != null) {
                                signAndAttest(safetixDeviceKey, keyName, accessTokenHost)
                            } else {
                                bindDeviceUseCase.invoke(
                                    accessTokenHost, appId, keyName, appName, apiKey, authSource
                                )
                            }
                        }

                        is BaseResult.SpecificError,
                        is BaseResult.GenericError,
                        is BaseResult.NetworkError -> {
                            // The recovery error is returned as the same object. The unchecked
                            // cast changes only its declared success type.
                            @Suppress("UNCHECKED_CAST")
                            recoveredDeviceKey as BaseResult<SignedDeviceKey, DeviceBindingError>
                        }
                    }
                }
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> {
                // Storage errors pass through unchanged. The cast re-types the result without
                // touching its SpecificError, GenericError or NetworkError payload.
                @Suppress("UNCHECKED_CAST")
                existingStoredKey as BaseResult<SignedDeviceKey, DeviceBindingError>
            }
        }
    }

    private suspend fun signAndAttest(
        key: DeviceKey,
        keyName: String,
        accessTokenHost: String
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // The caller has already decided which key to use, whether stored or recovered. This
        // helper only orders attestation before signing.
        when (
            val attestedDeviceKeyResponse = attestDeviceKeyUseCase.invoke(key, keyName, accessTokenHost)
        ) {
            is BaseResult.Success -> {
                val attestedDeviceKey = attestedDeviceKeyResponse.value
                // Signing takes the attested key as its only input, so it never runs on an
                // unattested key. Its result, success or error, is returned directly.
                return signDeviceUseCase.invoke(attestedDeviceKey)
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> {
                // An attestation failure stops the flow before signing and is returned as the same
                // object, cast to the signed-key result type.
                @Suppress("UNCHECKED_CAST")
                return attestedDeviceKeyResponse as BaseResult<SignedDeviceKey, DeviceBindingError>
            }
        }
    }
}
