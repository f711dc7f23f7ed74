/*
 * Defines domain access to the stored device key: reading and writing StoredDeviceKeyData, and
 * recovering a usable DeviceKey for a stored account id. Recovery uses the caller's access token,
 * application id, consumer key and AuthSource. All three calls suspend and report their results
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
     * Yields a DeviceKey or a DeviceBindingError. Here storedAccountId is a String, whereas
     * createDeviceKey in the binding repository takes the account id as bytes.
     */
    Object recoverValidDeviceKey(
            @NotNull String accessToken,
            @NotNull String applicationId,
            @NotNull String consumerKey,
            @NotNull String storedAccountId,
            @NotNull AuthSource authSource,
            @NotNull Continuation<? super BaseResult<DeviceKey, ? extends DeviceBindingError>> continuation
    );
}
