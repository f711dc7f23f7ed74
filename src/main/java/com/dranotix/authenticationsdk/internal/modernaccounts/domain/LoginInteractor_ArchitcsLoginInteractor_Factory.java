/*
 * Supplies LoginInteractor.ArchitcsLoginInteractor instances built from a
 * ModernAccountsLoginRepository, the ModernAccountsData and an AuthDataSaver. The constructor or
 * create stores one Provider per dependency. get() asks each provider in turn and passes the
 * results to newInstance, the single place the interactor's constructor is called. No instance is
 * kept, so every get() yields a new interactor built from whatever the providers return at that
 * moment.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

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
public final class LoginInteractor_ArchitcsLoginInteractor_Factory implements Factory<LoginInteractor.ArchitcsLoginInteractor> {
  public final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  public final Provider<ModernAccountsData> modernAccountsDataProvider;

  public final Provider<AuthDataSaver> authDataSaverProvider;

  public LoginInteractor_ArchitcsLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.ArchitcsLoginInteractor get() {
    // Java evaluates arguments left to right, so the repository provider runs first, then the data
    // provider, then the saver provider. If one throws, the later ones are never asked and no
    // interactor is built.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_ArchitcsLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_ArchitcsLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  // Lets a caller that already holds the three dependencies build the interactor without
  // providers. Values go straight through with no null check.
  public static LoginInteractor.ArchitcsLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.ArchitcsLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
