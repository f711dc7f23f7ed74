/*
 * Defines suspendable persistence of the device key data. One call reads the stored
 * DbStoredDeviceKeyData or an error, and the other writes that data.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local;

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafetixDeviceKeyLocalDataSource {
    /**
     * The wildcards let implementations deliver a subtype of DbStoredDeviceKeyData or
     * DeviceBindingError through the continuation.
     */
    Object getDeviceKeyData(
            @NotNull Continuation<? super BaseResult<? extends DbStoredDeviceKeyData, ? extends DeviceBindingError>> $completion
    );

    /**
     * Completes with Unit only, so storing has no error result to report.
     */
    @Nullable
    Object storeDeviceKeyData(
            @NotNull DbStoredDeviceKeyData deviceKeyData,
            @NotNull Continuation<? super Unit> $completion
    );
}
