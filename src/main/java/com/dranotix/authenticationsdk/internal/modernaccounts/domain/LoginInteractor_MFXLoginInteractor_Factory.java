/*
 * Supplies LoginInteractor.MFXLoginInteractor instances from a ModernAccountsLoginRepository, the
 * ModernAccountsData and an AuthDataSaver. The constructor or create keeps one Provider for each
 * of these. get() draws a value from every provider and routes them through newInstance, the only
 * call site of the interactor's constructor. Because no result is stored, each get() creates
 * another interactor from the providers' values at that time.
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
public final class LoginInteractor_MFXLoginInteractor_Factory implements Factory<LoginInteractor.MFXLoginInteractor> {
  public final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  public final Provider<ModernAccountsData> modernAccountsDataProvider;

  public final Provider<AuthDataSaver> authDataSaverProvider;

  public LoginInteractor_MFXLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.MFXLoginInteractor get() {
    // The repository is fetched first, the data second and the saver last, matching the
    // constructor's parameter order. A provider that fails stops construction before the remaining
    // ones run.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_MFXLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_MFXLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  // Usable without any providers when the dependencies are already in hand. No argument is checked
  // for null before construction.
  public static LoginInteractor.MFXLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.MFXLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
