/*
 * Builds UserDetailsRepository.UserDetailsRepoImpl for Dagger from three dependencies: the remote
 * Service, a HeadersBuilder and the local user-details repository. get() resolves all three
 * providers and hands them to newInstance, which calls the constructor directly. create() only
 * wraps the providers without resolving them, so no dependency is built until get() runs.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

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
public final class UserDetailsRepository_UserDetailsRepoImpl_Factory implements Factory<UserDetailsRepository.UserDetailsRepoImpl> {
  public final Provider<UserDetailsRepository.Service> serviceProvider;

  public final Provider<HeadersBuilder> headersBuilderProvider;

  // Typed as the UserDetailsLocalRepository interface, so whatever binding the graph holds for
  // that interface is supplied, not necessarily the Impl class built by the sibling factory.
  public final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  public UserDetailsRepository_UserDetailsRepoImpl_Factory(
      Provider<UserDetailsRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public UserDetailsRepository.UserDetailsRepoImpl get() {
    // Providers are resolved left to right in constructor order on every call, producing a new
    // repository each time.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get());
  }

  public static UserDetailsRepository_UserDetailsRepoImpl_Factory create(
      Provider<UserDetailsRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new UserDetailsRepository_UserDetailsRepoImpl_Factory(serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider);
  }

  public static UserDetailsRepository.UserDetailsRepoImpl newInstance(UserDetailsRepository.Service service,
      HeadersBuilder headersBuilder, UserDetailsLocalRepository userDetailsLocalRepository) {
    return new UserDetailsRepository.UserDetailsRepoImpl(service, headersBuilder, userDetailsLocalRepository);
  }
}
