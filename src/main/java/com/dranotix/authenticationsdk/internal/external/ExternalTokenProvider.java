/*
 * Contract for asking the host to renew an external token. refresh is a suspending call whose
 * outcome comes back through one of two callbacks: either the new token string, or an integer code
 * with a message. The issuer may be null.
 */
package com.dranotix.authenticationsdk.internal.external;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExternalTokenProvider {

  /**
   * Initiates refresh of the external token.
   * @param issuer String issuer of the key.
   * @param refreshAction lambda function receiving the new token
   * @param errorAction lambda function to report an error
   */
  @Nullable
  Object refresh(
    @Nullable String issuer,
    @NotNull Function1<? super String, Unit> refreshAction,
    @NotNull Function2<? super Integer, ? super String, Unit> errorAction,
    @NotNull Continuation<? super Unit> $completion
  );
}
