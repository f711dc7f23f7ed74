/*
 * Dagger-generated factory that yields a SportXRLoginRepository.Service by handing a Retrofit
 * instance and a BaseUrl-qualified string to the login module's companion provider method. The
 * binding is unscoped, so nothing is cached: each get() pulls fresh values from both providers and
 * runs the provider method again. create() wraps the providers for the component, while the static
 * provider method lets generated code build the service without a factory instance.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The metadata names the BaseUrl qualifier, which marks the String binding that baseUrlProvider
 * must be wired to.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.BaseUrl")
@DaggerGenerated
public final class SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory implements Factory<SportXRLoginRepository.Service> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<String> baseUrlProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLoginRepository.Service get() {
    return providesLoginService$AuthenticationSDK_productionRelease(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLoginRepository.Service providesLoginService$AuthenticationSDK_productionRelease(
      Retrofit retrofit, String baseUrl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null Service fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(SportXRLoginComponent.LoginModule.Companion.providesLoginService$AuthenticationSDK_productionRelease(retrofit, baseUrl));
  }
}
