/*
 * Builds UserDetailsFetcherImpl for Dagger from the user-details repository, the auth repository
 * and an API key string. The annotation metadata records the ApiKey qualifier, which is how this
 * plain String dependency is told apart from other String bindings in the graph. get() resolves
 * the three providers in constructor order and passes them to newInstance.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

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
public final class UserDetailsFetcherImpl_Factory implements Factory<UserDetailsFetcherImpl> {
  public final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  // Comes from the binding marked with the ApiKey qualifier; an unqualified String binding would
  // not satisfy it.
  public final Provider<String> apiKeyProvider;

  public UserDetailsFetcherImpl_Factory(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public UserDetailsFetcherImpl get() {
    // All three providers are resolved on every call, so each call yields a fresh fetcher.
    return newInstance(userDetailsRepositoryProvider.get(), authRepositoryProvider.get(), apiKeyProvider.get());
  }

  public static UserDetailsFetcherImpl_Factory create(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    return new UserDetailsFetcherImpl_Factory(userDetailsRepositoryProvider, authRepositoryProvider, apiKeyProvider);
  }

  public static UserDetailsFetcherImpl newInstance(UserDetailsRepository userDetailsRepository,
      AuthRepository authRepository, String apiKey) {
    return new UserDetailsFetcherImpl(userDetailsRepository, authRepository, apiKey);
  }
}
