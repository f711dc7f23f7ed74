/*
 * Supplies SportXRRefreshRepository.Impl instances from four providers: the refresh Service, an
 * ApiKey-qualified consumer key String, the AuthRepository and SportXR. get() resolves every
 * provider each time and hands the values to newInstance. Each Impl is therefore built from
 * whatever the providers return at that moment.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Only the String dependency carries a qualifier, Qualifiers.ApiKey. The empty ScopeMetadata
 * leaves the binding unscoped, so every get() yields a fresh Impl.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
public final class SportXRRefreshRepository_Impl_Factory implements Factory<SportXRRefreshRepository.Impl> {
  public final Provider<SportXRRefreshRepository.Service> serviceProvider;

  /**
   * Unlike the logout factory, the consumer key comes second here, before the AuthRepository,
   * matching this Impl's constructor.
   */
  public final Provider<String> consumerKeyProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<SportXR> sportXRProvider;

  public SportXRRefreshRepository_Impl_Factory(
      Provider<SportXRRefreshRepository.Service> serviceProvider,
      Provider<String> consumerKeyProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRRefreshRepository.Impl get() {
    // All four providers are queried on each call. A provider that builds new objects therefore
    // gives each Impl its own instance.
    return newInstance(serviceProvider.get(), consumerKeyProvider.get(), authRepositoryProvider.get(), sportXRProvider.get());
  }

  public static SportXRRefreshRepository_Impl_Factory create(
      Provider<SportXRRefreshRepository.Service> serviceProvider,
      Provider<String> consumerKeyProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<SportXR> sportXRProvider) {
    return new SportXRRefreshRepository_Impl_Factory(serviceProvider, consumerKeyProvider, authRepositoryProvider, sportXRProvider);
  }

  /**
   * The order service, consumerKey, authRepository, sportXR follows the Impl constructor, and it
   * is also the order in which get() passes its values.
   */
  public static SportXRRefreshRepository.Impl newInstance(
      SportXRRefreshRepository.Service service, String consumerKey, AuthRepository authRepository,
      SportXR sportXR) {
    return new SportXRRefreshRepository.Impl(service, consumerKey, authRepository, sportXR);
  }
}
