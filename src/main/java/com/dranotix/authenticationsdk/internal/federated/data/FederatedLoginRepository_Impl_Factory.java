/*
 * Dagger Factory for FederatedLoginRepository.Impl, which needs the nested Service and a
 * HeadersBuilder. create stores the two Providers, and get pulls one value from each and forwards
 * them to newInstance. The factory does no caching, so repeated get calls return new Impl objects,
 * though the underlying service or builder may be shared if their providers are scoped.
 */
package com.dranotix.authenticationsdk.internal.federated.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FederatedLoginRepository_Impl_Factory implements Factory<FederatedLoginRepository.Impl> {
  // Supplies the service that the Impl wraps.
  public final Provider<FederatedLoginRepository.Service> serviceProvider;

  public final Provider<HeadersBuilder> headersBuilderProvider;

  public FederatedLoginRepository_Impl_Factory(
      Provider<FederatedLoginRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public FederatedLoginRepository.Impl get() {
    // Service is resolved first, then the headers builder, and both go straight into the Impl
    // constructor.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get());
  }

  public static FederatedLoginRepository_Impl_Factory create(
      Provider<FederatedLoginRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    return new FederatedLoginRepository_Impl_Factory(serviceProvider, headersBuilderProvider);
  }

  // Direct construction path that skips the Providers.
  public static FederatedLoginRepository.Impl newInstance(
      FederatedLoginRepository.Service service, HeadersBuilder headersBuilder) {
    return new FederatedLoginRepository.Impl(service, headersBuilder);
  }
}
