/*
 * Supplies SportXRLogoutRepository.Impl instances from three providers: the logout Service, the
 * AuthRepository and a consumer key String. get() resolves all three on every call and passes them
 * to newInstance, which constructs the Impl. create only stores the providers and defers every
 * lookup to get().
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ApiKey qualifier names the String binding that consumerKeyProvider draws from. Empty
 * ScopeMetadata leaves the binding unscoped, so each get() returns a new Impl.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
public final class SportXRLogoutRepository_Impl_Factory implements Factory<SportXRLogoutRepository.Impl> {
  public final Provider<SportXRLogoutRepository.Service> serviceProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  /**
   * This provider is read inside get(), so each Impl takes the consumer key value current at the
   * moment it is built.
   */
  public final Provider<String> consumerKeyProvider;

  public SportXRLogoutRepository_Impl_Factory(
      Provider<SportXRLogoutRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public SportXRLogoutRepository.Impl get() {
    // Providers are resolved in the order service, authRepository, consumerKey, matching the
    // newInstance parameters.
    return newInstance(serviceProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static SportXRLogoutRepository_Impl_Factory create(
      Provider<SportXRLogoutRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new SportXRLogoutRepository_Impl_Factory(serviceProvider, authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Argument order follows the Impl constructor: service, then authRepository, then consumerKey.
   */
  public static SportXRLogoutRepository.Impl newInstance(SportXRLogoutRepository.Service service,
      AuthRepository authRepository, String consumerKey) {
    return new SportXRLogoutRepository.Impl(service, authRepository, consumerKey);
  }
}
