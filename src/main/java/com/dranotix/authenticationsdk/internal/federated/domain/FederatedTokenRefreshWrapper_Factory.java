/*
 * Dagger Factory for FederatedTokenRefreshWrapper, which takes only a
 * FederatedRefreshComponent.Builder. create saves the Provider, and every get resolves a Builder
 * and wraps it through newInstance. No wrapper or Builder is kept between calls, so whether
 * wrappers share a Builder depends only on the provider.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FederatedTokenRefreshWrapper_Factory implements Factory<FederatedTokenRefreshWrapper> {
  public final Provider<FederatedRefreshComponent.Builder> builderProvider;

  public FederatedTokenRefreshWrapper_Factory(
      Provider<FederatedRefreshComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public FederatedTokenRefreshWrapper get() {
    // A new wrapper on each call, built around the Builder resolved at that moment.
    return newInstance(builderProvider.get());
  }

  public static FederatedTokenRefreshWrapper_Factory create(
      Provider<FederatedRefreshComponent.Builder> builderProvider) {
    return new FederatedTokenRefreshWrapper_Factory(builderProvider);
  }

  // Lets callers that already hold a Builder construct the wrapper without a Provider.
  public static FederatedTokenRefreshWrapper newInstance(
      FederatedRefreshComponent.Builder builder) {
    return new FederatedTokenRefreshWrapper(builder);
  }
}
