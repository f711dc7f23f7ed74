/*
 * Dagger Factory that turns a Retrofit instance into ModernAccountsTokenRefreshRepository.Service by delegating to the provides method on
 * ModernAccountsTokenRefreshComponent.TokenRefreshModule.Companion. Nothing is cached, so every get call runs the module method again.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;
import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * With empty scope and qualifier metadata, the binding has no scope and the Retrofit parameter has
 * no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory implements Factory<ModernAccountsTokenRefreshRepository.Service> {
  // The provider is queried on each get; whether the Retrofit is shared depends on the ancestor
  // component's binding for it.
  public final Provider<Retrofit> retrofitProvider;

  public ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  // Each call builds a new refresh service through the static method, with its not-null check.
  @Override
  public ModernAccountsTokenRefreshRepository.Service get() {
    // Retrofit is fetched first, so a failing Retrofit provider throws before the module method is
    // reached.
    return providesRefreshRepository$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  // The component constructs the factory through create, which only forwards to the constructor.
  public static ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static ModernAccountsTokenRefreshRepository.Service providesRefreshRepository$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException on a null result, keeping a null
    // service out of ModernAccountsTokenRefresh.
    return Preconditions.checkNotNullFromProvides(ModernAccountsTokenRefreshComponent.TokenRefreshModule.Companion.providesRefreshRepository$AuthenticationSDK_productionRelease(retrofit));
  }
}
