/*
 * Defines the domain-level steps of binding a device: starting binding, creating a device key,
 * attesting it against a challenge, signing it and completing binding. Every step returns a
 * BaseResult with a DeviceBindingError on failure, and all steps except signDeviceKey suspend.
 * Both createDeviceKey and attestDeviceKey produce an AttestedDeviceKey, and that is the type
 * signDeviceKey and completeDeviceBinding accept. Keys therefore flow from the creation or
 * attestation steps into signing and completion.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain;

import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StartDeviceBindingInfo;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafetixDeviceBindingRepository {
    /**
     * Takes raw credentials and identifiers, not prepared headers. On success it yields a
     * StartDeviceBindingInfo.
     */
    Object startDeviceBinding(
            @NotNull String accessTokenHost,
            @NotNull String appId,
            @NotNull String appName,
            @NotNull String apiKey,
            @NotNull AuthSource authSource,
            @NotNull Continuation<? super BaseResult<StartDeviceBindingInfo, ? extends DeviceBindingError>> continuation
    );

    /**
     * Takes the server's challenge as bytes together with a COSE algorithm id and a key name. It
     * yields the same AttestedDeviceKey type that attestDeviceKey produces from a plain DeviceKey.
     */
    Object createDeviceKey(
            @NotNull byte[] challenge,
            int coseAlgorithmIdentifier,
            @NotNull String name,
            @NotNull Continuation<? super BaseResult<AttestedDeviceKey, ? extends DeviceBindingError>> continuation
    );

    /**
     * Turns a plain DeviceKey into an AttestedDeviceKey for the given clientId and nonce.
     */
    Object attestDeviceKey(
            @NotNull DeviceKey deviceKey,
            @NotNull String clientId,
            @NotNull String nonce,
            @NotNull Continuation<? super BaseResult<AttestedDeviceKey, ? extends DeviceBindingError>> continuation
    );

    /**
     * This is the only synchronous step. It takes no continuation and returns the BaseResult
     * directly.
     */
    @NotNull
    BaseResult<SignedDeviceKey, DeviceBindingError> signDeviceKey(@NotNull AttestedDeviceKey deviceKey);

    /**
     * Needs the AttestedDeviceKey rather than a SignedDeviceKey, along with the host access token,
     * app id, app name and API key. Success carries only Unit.
     */
    Object completeDeviceBinding(
            @NotNull String accessTokenHost,
            @NotNull AttestedDeviceKey deviceKey,
            @NotNull String appId,
            @NotNull String appName,
            @NotNull String apiKey,
            @NotNull AuthSource authSource,
            @NotNull Continuation<? super BaseResult<Unit, ? extends DeviceBindingError>> continuation
    );
}
