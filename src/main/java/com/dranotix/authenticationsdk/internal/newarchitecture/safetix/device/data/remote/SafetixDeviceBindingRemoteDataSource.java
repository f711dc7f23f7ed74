/*
 * Defines the network calls of device binding: starting binding, completing binding and fetching
 * device keys. Each call takes request headers built by the caller. As a Kotlin suspend function,
 * each one delivers a BaseResult through its continuation, with a DeviceBindingError on failure.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote;

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.CompleteDeviceBindingRequest;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.StartDeviceBindingRequest;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.GetDeviceKeysResponse;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.StartDeviceBindingResponse;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafetixDeviceBindingRemoteDataSource {

    /**
     * Sends a StartDeviceBindingRequest with the given headers. Success yields a
     * StartDeviceBindingResponse, and failure yields a DeviceBindingError.
     */
    Object startDeviceBinding(
            @NotNull Map<String, String> headers,
            @NotNull StartDeviceBindingRequest body,
            @NotNull Continuation<? super BaseResult<StartDeviceBindingResponse, ? extends DeviceBindingError>> continuation
    );

    /**
     * Success carries only Unit, so the caller learns nothing beyond the fact that binding
     * completed.
     */
    Object completeDeviceBinding(
            @NotNull Map<String, String> headers,
            @NotNull CompleteDeviceBindingRequest body,
            @NotNull Continuation<? super BaseResult<Unit, ? extends DeviceBindingError>> continuation
    );

    /**
     * Takes headers but no request body. Success yields a GetDeviceKeysResponse.
     */
    Object getDeviceKeys(
            @NotNull Map<String, String> headers,
            @NotNull Continuation<? super BaseResult<GetDeviceKeysResponse, ? extends DeviceBindingError>> continuation
    );

}
