/*
 * Dagger Factory for FederatedDetailsWrapper, whose only dependency is a
 * FederatedDetailsComponent.Builder. get obtains a Builder from the Provider and passes it to
 * newInstance, creating a new wrapper each time. Because a Builder is fetched per call, two
 * wrappers receive whatever builder objects the provider supplies.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.federated.di.FederatedDetailsComponent;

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
public final class FederatedDetailsWrapper_Factory implements Factory<FederatedDetailsWrapper> {
  public final Provider<FederatedDetailsComponent.Builder> builderProvider;

  public FederatedDetailsWrapper_Factory(Provider<FederatedDetailsComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public FederatedDetailsWrapper get() {
    // The Builder is requested only when a wrapper is needed.
    return newInstance(builderProvider.get());
  }

  public static FederatedDetailsWrapper_Factory create(
      Provider<FederatedDetailsComponent.Builder> builderProvider) {
    return new FederatedDetailsWrapper_Factory(builderProvider);
  }

  // Construction path for callers that already hold a Builder.
  public static FederatedDetailsWrapper newInstance(FederatedDetailsComponent.Builder builder) {
    return new FederatedDetailsWrapper(builder);
  }
}
