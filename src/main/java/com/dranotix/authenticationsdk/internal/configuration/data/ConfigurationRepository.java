/*
 * Contract for fetching configuration for an environment with an API key. From Java it appears as
 * a Kotlin suspend function that returns Object through a Continuation.
 */
package com.dranotix.authenticationsdk.internal.configuration.data;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigurationRepository {
   @Nullable
   Object fetchConfiguration(@NotNull String environment, @NotNull String apiKey, @NotNull Continuation<? super ApigeeService.ApigeeResponse> continuation);
}
