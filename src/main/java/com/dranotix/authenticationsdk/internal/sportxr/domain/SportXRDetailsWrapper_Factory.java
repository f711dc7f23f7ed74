/*
 * Dagger-generated factory that builds a SportXRDetailsWrapper from a
 * SportXRDetailsComponent.Builder. get() asks the provider for a builder on each call and passes
 * it to newInstance, so every wrapper is created fresh. create() and newInstance are the static
 * entry points that generated component code calls.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportXRDetailsWrapper_Factory implements Factory<SportXRDetailsWrapper> {
  public final Provider<SportXRDetailsComponent.Builder> builderProvider;

  public SportXRDetailsWrapper_Factory(Provider<SportXRDetailsComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public SportXRDetailsWrapper get() {
    // The builder is fetched at construction time, so whatever the parent component supplies at
    // that moment is the builder the wrapper keeps.
    return newInstance(builderProvider.get());
  }

  public static SportXRDetailsWrapper_Factory create(
      Provider<SportXRDetailsComponent.Builder> builderProvider) {
    return new SportXRDetailsWrapper_Factory(builderProvider);
  }

  public static SportXRDetailsWrapper newInstance(SportXRDetailsComponent.Builder builder) {
    return new SportXRDetailsWrapper(builder);
  }
}
