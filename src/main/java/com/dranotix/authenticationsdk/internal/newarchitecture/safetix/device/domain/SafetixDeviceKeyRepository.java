/*
 * Defines domain access to the stored device key: reading and writing StoredDeviceKeyData, and
 * recovering a usable DeviceKey. Recovery uses the caller's host access token, app id, app name,
 * API key and AuthSource. All three calls suspend and report their results
 * through their continuations.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain;

import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StoredDeviceKeyData;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafetixDeviceKeyRepository {

    Object getStoredDeviceKeyData(
            @NotNull Continuation<? super BaseResult<? extends StoredDeviceKeyData, ? extends DeviceBindingError>> continuation
    );

    /**
     * Completes with Unit only; unlike the read, it has no error result.
     */
    @Nullable
    Object storeDeviceKeyData(
            @NotNull StoredDeviceKeyData storedDeviceKeyData,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * Yields a DeviceKey or a DeviceBindingError.
     */
    Object recoverValidDeviceKey(
            @NotNull String accessTokenHost,
            @NotNull String appId,
            @NotNull String appName,
            @NotNull String apiKey,
            @NotNull AuthSource authSource,
            @NotNull Continuation<? super BaseResult<DeviceKey, ? extends DeviceBindingError>> continuation
    );
}
