/*
 * Dagger-generated factory for the SportXRRefreshRepository.Service that the refresh module's
 * companion method builds from a Retrofit instance and a BaseUrl-qualified string. get() takes
 * both values from their providers on every call and delegates to the static method, so no service
 * instance is kept between calls. create() builds the factory from the two providers, and the
 * static method can also be called directly by generated component code that holds both values.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier metadata ties baseUrlProvider to the String bound under BaseUrl, so an unqualified
 * String binding cannot be wired into it.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.BaseUrl")
@DaggerGenerated
public final class SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory implements Factory<SportXRRefreshRepository.Service> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<String> baseUrlProvider;

  public SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRRefreshRepository.Service get() {
    return providesRefreshService$AuthenticationSDK_productionRelease(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRRefreshRepository.Service providesRefreshService$AuthenticationSDK_productionRelease(
      Retrofit retrofit, String baseUrl) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so the refresh repository is never handed a null service.
    return Preconditions.checkNotNullFromProvides(SportXRRefreshComponent.RefreshModule.Companion.providesRefreshService$AuthenticationSDK_productionRelease(retrofit, baseUrl));
  }
}
