/*
 * Builds HeadersBuilder objects from three String values: a unique id, an API key and an app name.
 * The constructor or create stores one Provider for each value. Each get() call then asks every
 * provider for a current value and hands the three to newInstance. Nothing is cached here, so two
 * get() calls can build headers from different values if the providers change.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * All three dependencies have the type String, so only the qualifiers listed here keep them apart.
 * Swapping two provider arguments would still compile but would silently mix up id, key and name.
 */
@ScopeMetadata
@QualifierMetadata({"com.dranotix.authenticationsdk.internal.di.Qualifiers.UniqueId", "com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey", "com.dranotix.authenticationsdk.internal.di.Qualifiers.AppName"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeadersBuilder_Factory implements Factory<HeadersBuilder> {
  public final Provider<String> uniqueIdProvider;

  public final Provider<String> apiKeyProvider;

  public final Provider<String> appNameProvider;

  public HeadersBuilder_Factory(Provider<String> uniqueIdProvider, Provider<String> apiKeyProvider,
      Provider<String> appNameProvider) {
    this.uniqueIdProvider = uniqueIdProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public HeadersBuilder get() {
    return newInstance(uniqueIdProvider.get(), apiKeyProvider.get(), appNameProvider.get());
  }

  public static HeadersBuilder_Factory create(Provider<String> uniqueIdProvider,
      Provider<String> apiKeyProvider, Provider<String> appNameProvider) {
    return new HeadersBuilder_Factory(uniqueIdProvider, apiKeyProvider, appNameProvider);
  }

  public static HeadersBuilder newInstance(String uniqueId, String apiKey, String appName) {
    return new HeadersBuilder(uniqueId, apiKey, appName);
  }
}
