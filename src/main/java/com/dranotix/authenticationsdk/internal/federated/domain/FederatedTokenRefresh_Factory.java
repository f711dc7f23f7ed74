/*
 * Dagger Factory for FederatedTokenRefresh, pairing a FederatedRefreshRepository with an
 * AuthDataSaver. get resolves the repository, then the saver, and passes both to newInstance,
 * returning a new FederatedTokenRefresh each time. The repository is requested by its interface
 * type, so the component's binding for that type supplies the concrete object. Any sharing of the
 * repository or saver across instances follows from the providers' scopes, not from this class.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository;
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
public final class FederatedTokenRefresh_Factory implements Factory<FederatedTokenRefresh> {
  // Keyed on FederatedRefreshRepository itself, not its Impl.
  public final Provider<FederatedRefreshRepository> federatedRefreshRepositoryProvider;

  public final Provider<AuthDataSaver> authDataSaverProvider;

  public FederatedTokenRefresh_Factory(
      Provider<FederatedRefreshRepository> federatedRefreshRepositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.federatedRefreshRepositoryProvider = federatedRefreshRepositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public FederatedTokenRefresh get() {
    // Resolved in constructor order: repository first, saver second.
    return newInstance(federatedRefreshRepositoryProvider.get(), authDataSaverProvider.get());
  }

  public static FederatedTokenRefresh_Factory create(
      Provider<FederatedRefreshRepository> federatedRefreshRepositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new FederatedTokenRefresh_Factory(federatedRefreshRepositoryProvider, authDataSaverProvider);
  }

  // Builds FederatedTokenRefresh from already resolved dependencies.
  public static FederatedTokenRefresh newInstance(
      FederatedRefreshRepository federatedRefreshRepository, AuthDataSaver authDataSaver) {
    return new FederatedTokenRefresh(federatedRefreshRepository, authDataSaver);
  }
}
