/*
 * Declares a suspending call that fetches member details from a TMApigeeConfig and a member id,
 * resuming its Continuation with an Either holding an SDK Error or a TMMemberInfo.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.Either;
import com.dranotix.authenticationsdk.TMApigeeConfig;
import com.dranotix.authenticationsdk.TMMemberInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserDetailsWrapper {

    Object fetchDetails(@NotNull TMApigeeConfig tmApigeeConfig, @NotNull String memberId, @NotNull Continuation<? super Either<com.dranotix.authenticationsdk.Error, TMMemberInfo>> continuation);
}
