/*
 * Dagger-generated factory that yields a SportXRLogoutRepository.Service from a Retrofit instance
 * and a BaseUrl-qualified string, using the logout module's companion provider method. With no
 * scope, get() reads both providers and calls that method anew every time, so each caller may
 * receive a distinct service object. create() is what the component uses to wire the providers,
 * and the static method serves code that already holds both values.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The BaseUrl qualifier recorded here keeps the String parameter tied to the base URL binding
 * rather than to any other String in the graph.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.BaseUrl")
@DaggerGenerated
public final class SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory implements Factory<SportXRLogoutRepository.Service> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<String> baseUrlProvider;

  public SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLogoutRepository.Service get() {
    return providesLogoutService$AuthenticationSDK_productionRelease(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLogoutRepository.Service providesLogoutService$AuthenticationSDK_productionRelease(
      Retrofit retrofit, String baseUrl) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException, so a null service never reaches the logout repository.
    return Preconditions.checkNotNullFromProvides(SportXRLogoutComponent.LogoutModule.Companion.providesLogoutService$AuthenticationSDK_productionRelease(retrofit, baseUrl));
  }
}
