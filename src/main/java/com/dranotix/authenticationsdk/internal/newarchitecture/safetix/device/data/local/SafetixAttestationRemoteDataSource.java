/*
 * Defines the suspendable contract for getting a token for a nonce. The call resolves to either a
 * token string or a DeviceBindingError.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local;

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafetixAttestationRemoteDataSource {

    /**
     * This is the Kotlin suspend form. The result arrives through the continuation, and the Object
     * returned is either that result or the coroutine suspension marker.
     */
    Object getToken(
            @NotNull String nonce,
            @NotNull Continuation<? super BaseResult<String, ? extends DeviceBindingError>> continuation
    );
}
