/*
 * Dagger Factory that turns a Retrofit instance into FederatedLoginRepository.Service by
 * delegating to the provides method on FederatedLoginComponent.LoginModule.Companion_2. get reads
 * Retrofit from its Provider and calls the static provides helper. That helper wraps the module's
 * result in checkNotNullFromProvides, so a null service fails immediately instead of being
 * injected. Nothing is cached, so every get call runs the module method again.
 */
package com.dranotix.authenticationsdk.internal.federated.di;

import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository;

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
public final class FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory implements Factory<FederatedLoginRepository.Service> {
  // Source of the Retrofit instance handed to the module method on each get.
  public final Provider<Retrofit> retrofitProvider;

  public FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FederatedLoginRepository.Service get() {
    // Resolves Retrofit at call time rather than at construction, so the factory can be created
    // before Retrofit exists.
    return providesLoginService$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  public static FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  // Static entry that the component can also call with a ready Retrofit. It throws if the module
  // returns null.
  public static FederatedLoginRepository.Service providesLoginService$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(FederatedLoginComponent.LoginModule.Companion.providesLoginService$AuthenticationSDK_productionRelease(retrofit));
  }
}
