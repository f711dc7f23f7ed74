/*
 * Repository contract for logging in with an external token, driven by an optional list of backend
 * services, the external token and the Apigee config.
 */
package com.dranotix.authenticationsdk.internal.external.data.repositories;

import com.dranotix.authenticationsdk.BackendService;
import com.dranotix.authenticationsdk.TMApigeeConfig;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExternalRepository {

  /**
   * Suspending call that completes with a single String. backendServices may be null.
   */
  Object loginWithExternalToken(
    @Nullable List<BackendService> backendServices,
    @NotNull String externalToken,
    @NotNull TMApigeeConfig config,
    @NotNull Continuation<? super String> $completion
  );
}
