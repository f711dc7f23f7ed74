/*
 * Saves the same two cookie kinds as CookieRepository, but takes a list of cookie URLs and the
 * token string. Both are suspend functions driven by a Continuation.
 */
package com.dranotix.purchase.internal.data.cookie.datasource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CookieLocalDataSource {
    @Nullable
    Object saveMFACookies(@NotNull List<String> domains, @NotNull String dvtToken, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object saveAccessTokenCookies(@NotNull List<String> domains, @NotNull String sotcToken, @NotNull Continuation<? super Unit> $completion);
}
