/*
 * Dagger Factory for FederatedTokenFetcher, which combines a FederatedLoginRepository with an
 * AuthDataSaver. get resolves the repository, then the saver, and passes both to newInstance. The
 * repository is requested by its interface type, so the component's binding for
 * FederatedLoginRepository decides which implementation arrives. Nothing is cached in the factory
 * itself.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;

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
public final class FederatedTokenFetcher_Factory implements Factory<FederatedTokenFetcher> {
  // Keyed on the interface type rather than on Impl.
  public final Provider<FederatedLoginRepository> repositoryProvider;

  public final Provider<AuthDataSaver> authDataSaverProvider;

  public FederatedTokenFetcher_Factory(Provider<FederatedLoginRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public FederatedTokenFetcher get() {
    // Repository first, then saver, matching the constructor's parameter order.
    return newInstance(repositoryProvider.get(), authDataSaverProvider.get());
  }

  public static FederatedTokenFetcher_Factory create(
      Provider<FederatedLoginRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new FederatedTokenFetcher_Factory(repositoryProvider, authDataSaverProvider);
  }

  // Direct construction from ready dependencies.
  public static FederatedTokenFetcher newInstance(FederatedLoginRepository repository,
      AuthDataSaver authDataSaver) {
    return new FederatedTokenFetcher(repository, authDataSaver);
  }
}
