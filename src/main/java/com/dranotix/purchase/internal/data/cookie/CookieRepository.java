/*
 * Saves MFA cookies per market domain, and access-token cookies per environment and market domain.
 * Both are Kotlin suspend functions seen from Java: the trailing Continuation receives completion,
 * and the Object return is Unit or the suspension marker.
 */
package com.dranotix.purchase.internal.data.cookie;

import com.dranotix.discoveryapi.enums.TMEnvironment;
import com.dranotix.discoveryapi.enums.TMMarketDomain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CookieRepository {
    @Nullable
    Object saveMFACookies(@NotNull TMMarketDomain marketDomain, @NotNull String dvtToken, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object saveAccessTokenCookies(@NotNull TMEnvironment environment, @NotNull TMMarketDomain marketDomain, @NotNull String sotcToken, @NotNull Continuation<? super Unit> $completion);
}
