/*
 * Declares a token refresh over a TMApigeeConfig in Kotlin suspend form. The result passed through
 * the continuation is a map from each AuthSource to its AuthToken, and the Object return is either
 * that map or the suspension marker.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.AuthToken;
import com.dranotix.authenticationsdk.TMApigeeConfig;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RefreshTokenWrapper {
    @Nullable
    Object refreshToken(@NotNull TMApigeeConfig config, @NotNull Continuation<? super Map<AuthSource, AuthToken>> continuation);
}
