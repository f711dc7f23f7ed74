/*
 * Offers the same two token-saving operations as CookieRepository, keyed by a list of cookie URL
 * strings instead of a market domain. Both are suspend functions that return Object through a
 * Continuation.
 */
package com.dranotix.prepurchase.internal.data.cookie.datasource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CookieLocalDataSource {
    @Nullable
    Object saveAccessTokenCookies(@NotNull List<String> cookieForUrl, @NotNull String accessToken, @NotNull String refreshToken, @NotNull String tokenType, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object saveMFACookies(@NotNull List<String> cookieForUrl, @NotNull String mfaAuthorizationToken, @NotNull Continuation<? super Unit> continuation);
}
