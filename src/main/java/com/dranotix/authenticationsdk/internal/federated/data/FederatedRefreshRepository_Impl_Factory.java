/*
 * Dagger Factory for FederatedRefreshRepository.Impl, which is built from an AuthRepository, an
 * API-key String and the nested refresh Service. get resolves the three Providers in that order on
 * every call and passes them to newInstance. No instance is cached here. The factory is marked
 * with the ApiKey qualifier, which is how the component knows which String binding to feed in.
 */
package com.dranotix.authenticationsdk.internal.federated.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FederatedRefreshRepository_Impl_Factory implements Factory<FederatedRefreshRepository.Impl> {
  public final Provider<AuthRepository> authRepositoryProvider;

  // Must be the String bound under the ApiKey qualifier named in the annotation. An unqualified
  // String binding is a different key and would not be used here.
  public final Provider<String> apiKeyProvider;

  public final Provider<FederatedRefreshRepository.Service> serviceProvider;

  public FederatedRefreshRepository_Impl_Factory(
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider,
      Provider<FederatedRefreshRepository.Service> serviceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FederatedRefreshRepository.Impl get() {
    // Each call yields a new Impl. Argument order matches the constructor: repository, key,
    // service.
    return newInstance(authRepositoryProvider.get(), apiKeyProvider.get(), serviceProvider.get());
  }

  public static FederatedRefreshRepository_Impl_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider,
      Provider<FederatedRefreshRepository.Service> serviceProvider) {
    return new FederatedRefreshRepository_Impl_Factory(authRepositoryProvider, apiKeyProvider, serviceProvider);
  }

  // Builds the Impl directly from already resolved values.
  public static FederatedRefreshRepository.Impl newInstance(AuthRepository authRepository,
      String apiKey, FederatedRefreshRepository.Service service) {
    return new FederatedRefreshRepository.Impl(authRepository, apiKey, service);
  }
}
