/*
 * Data-source contract that exchanges an external token, together with its issuer, for the SDK's
 * own tokens.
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
   * Suspending call that completes with a list of (AuthSource, AuthToken) pairs. The host, alias,
   * user agent, locale and fingerprint flag are passed along with the token.
   */
  Object loginWithExternalToken(
    @NotNull String host,
    @NotNull String alias,
    @NotNull String issuer,
    @NotNull String externalToken,
    @NotNull String userAgent,
    @NotNull String locale,
    boolean deviceFingerPrint,
    @NotNull Continuation<? super List<? extends Pair<? extends AuthSource, AuthToken>>> $completion
  );
}
