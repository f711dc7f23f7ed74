/*
 * Declares a suspending lookup from a member id to member info, whose Continuation resumes
 * with an Either holding an SDK Error or a TMMemberInfo.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.Either;
import com.dranotix.authenticationsdk.TMMemberInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserDetailsFetcher {

    Object fetch(@NotNull String memberId, @NotNull Continuation<? super Either<com.dranotix.authenticationsdk.Error, TMMemberInfo>> continuation);
}
