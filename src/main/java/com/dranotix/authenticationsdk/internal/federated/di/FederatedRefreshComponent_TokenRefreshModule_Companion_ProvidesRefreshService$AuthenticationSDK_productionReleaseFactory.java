/*
 * Dagger Factory producing FederatedRefreshRepository.Service from Retrofit through
 * FederatedRefreshComponent.TokenRefreshModule.Companion_2. create captures the Retrofit Provider,
 * and get resolves it and passes it to the static provides helper. That helper forwards to the
 * module method and then applies checkNotNullFromProvides. The result is that the component never
 * receives a null refresh service; a null ends in an exception thrown during injection instead.
 */
package com.dranotix.authenticationsdk.internal.federated.di;

import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory implements Factory<FederatedRefreshRepository.Service> {
  // Queried once per get call. The factory holds no Retrofit of its own.
  public final Provider<Retrofit> retrofitProvider;

  public FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FederatedRefreshRepository.Service get() {
    // Each call asks the module for a service again; any reuse must come from scoping outside this
    // class.
    return providesRefreshService$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  public static FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  // Shared by get and by direct callers, so the null check applies on both paths.
  public static FederatedRefreshRepository.Service providesRefreshService$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(FederatedRefreshComponent.TokenRefreshModule.Companion.providesRefreshService$AuthenticationSDK_productionRelease(retrofit));
  }
}
