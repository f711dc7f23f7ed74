/*
 * Data-source contract that exchanges an external token, together with the team's sign-in ids, for
 * the SDK's own tokens.
 */
package com.dranotix.authenticationsdk.internal.external.data.datasources;

import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.AuthToken;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExternalDataSource {

  /**
   * Suspending call that completes with a list of (AuthSource, AuthToken) pairs. The auth source,
   * the team's client, placement and integrator ids, the locale and the guest-user fallback flag
   * are passed along with the token.
   */
  Object loginWithExternalToken(
    @NotNull String authSource,
    @NotNull String externalToken,
    @NotNull String archticsClientId,
    @NotNull String archticsPlacementId,
    @NotNull String archticsIntegratorId,
    @NotNull String localeString,
    boolean disableGuestUserFallback,
    @NotNull Continuation<? super List<? extends Pair<? extends AuthSource, AuthToken>>> $completion
  );
}
