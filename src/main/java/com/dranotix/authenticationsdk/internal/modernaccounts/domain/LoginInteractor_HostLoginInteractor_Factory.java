/*
 * Supplies LoginInteractor.HostLoginInteractor instances from a ModernAccountsLoginRepository, the
 * ModernAccountsData and an AuthDataSaver. Providers for the three are captured once, through the
 * constructor or create. Each get() resolves them and forwards the values to newInstance, which
 * alone invokes the interactor's constructor. The factory holds no built instance, so repeated
 * get() calls give separate interactors, each reflecting the providers' current results.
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
public final class LoginInteractor_HostLoginInteractor_Factory implements Factory<LoginInteractor.HostLoginInteractor> {
  public final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  public final Provider<ModernAccountsData> modernAccountsDataProvider;

  public final Provider<AuthDataSaver> authDataSaverProvider;

  public LoginInteractor_HostLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.HostLoginInteractor get() {
    // Providers are resolved in argument order: repository, then data, then saver. An exception
    // from any one aborts the call before the rest are asked.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_HostLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_HostLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  // Builds the interactor directly from ready values, skipping the providers. Nulls are not
  // rejected here and reach the constructor unchanged.
  public static LoginInteractor.HostLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.HostLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
