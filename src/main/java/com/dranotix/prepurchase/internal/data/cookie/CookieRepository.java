/*
 * Kotlin suspend functions seen from Java. Each takes a Continuation and returns Object, which is
 * either the result or the coroutine suspension marker. Both methods save auth tokens as cookies
 * for a market domain.
 */
package com.dranotix.prepurchase.internal.data.cookie;

import com.dranotix.discoveryapi.enums.TMMarketDomain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CookieRepository {
    @Nullable
    Object saveAccessTokenCookies(@NotNull TMMarketDomain tmMarketDomain, @NotNull String accessToken, @NotNull String refreshToken, @NotNull String tokenType, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object saveMFACookies(@NotNull TMMarketDomain tmMarketDomain, @NotNull String mfaAuthorizationToken, @NotNull Continuation<? super Unit> continuation);
}
