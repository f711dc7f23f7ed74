/*
 * Declares one logout step over a TMApigeeConfig in Kotlin suspend form; the Boolean result
 * reaches the caller through the continuation.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.TMApigeeConfig;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogoutWrapper {
    @Nullable
    Object logout(@NotNull TMApigeeConfig config, @NotNull Continuation<? super Boolean> continuation);
}
