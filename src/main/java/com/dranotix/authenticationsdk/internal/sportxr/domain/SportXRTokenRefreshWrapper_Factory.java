/*
 * Dagger-generated factory that builds a SportXRTokenRefreshWrapper from a
 * SportXRRefreshComponent.Builder. get() pulls a builder from builderProvider each time and
 * delegates to newInstance, so every call yields a new wrapper. create() and newInstance are the
 * static hooks that generated component code uses.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportXRTokenRefreshWrapper_Factory implements Factory<SportXRTokenRefreshWrapper> {
  public final Provider<SportXRRefreshComponent.Builder> builderProvider;

  public SportXRTokenRefreshWrapper_Factory(
      Provider<SportXRRefreshComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public SportXRTokenRefreshWrapper get() {
    // Because the binding is unscoped, two injections of the wrapper produce two instances, and
    // they share a builder only if the provider returns the same one.
    return newInstance(builderProvider.get());
  }

  public static SportXRTokenRefreshWrapper_Factory create(
      Provider<SportXRRefreshComponent.Builder> builderProvider) {
    return new SportXRTokenRefreshWrapper_Factory(builderProvider);
  }

  public static SportXRTokenRefreshWrapper newInstance(
      SportXRRefreshComponent.Builder builder) {
    return new SportXRTokenRefreshWrapper(builder);
  }
}
