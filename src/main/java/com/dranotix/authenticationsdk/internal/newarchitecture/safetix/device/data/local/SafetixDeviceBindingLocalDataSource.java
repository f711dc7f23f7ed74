/*
 * Defines key-store operations for device binding: creating a device key, signing bytes with a
 * key, and checking whether a private key exists for a key id. None of these calls take a
 * continuation, so each returns its result directly to the caller.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local;

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface SafetixDeviceBindingLocalDataSource {

    /**
     * On success this yields the new DbDeviceKey paired with an accompanying byte array. On
     * failure it yields a DeviceBindingError inside the BaseResult.
     */
    @NotNull
    BaseResult<Pair<DbDeviceKey, byte[]>, DeviceBindingError> createDeviceKey(
            @NotNull byte[] challenge,
            @NotNull SignatureAlgorithm algorithm,
            @NotNull String attestation
    );

    /**
     * Signs bytesToSign with a DbDeviceKey, such as the one createDeviceKey returns, and wraps the
     * outcome as a DbKeyStoreSignature or a DeviceBindingError.
     */
    @NotNull
    BaseResult<DbKeyStoreSignature, DeviceBindingError> sign(
            @NotNull DbDeviceKey deviceKey,
            @NotNull byte[] bytesToSign
    );

    /**
     * Gives a plain boolean rather than a BaseResult, so this check has no error case of its own.
     */
    boolean doesPrivateKeyExist(@NotNull byte[] keyId);
}
