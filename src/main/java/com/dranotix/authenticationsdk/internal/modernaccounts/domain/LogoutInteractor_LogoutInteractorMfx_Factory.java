/*
 * Supplies LogoutInteractor.LogoutInteractorMfx instances from a ModernAccountsLogoutRepository,
 * the ModernAccountsData, an AuthRepository and a consumer key String. The constructor or create
 * keeps a Provider for each of the four. get() resolves every provider and hands the results to
 * newInstance, the only call site of the interactor's constructor. Nothing is stored between
 * calls, so each get() gives a new interactor built from the providers' values at that moment.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Only ApiKey appears among the qualifiers, and only one dependency is a String. The consumer key
 * given to the interactor is therefore the ApiKey-qualified String.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogoutInteractor_LogoutInteractorMfx_Factory implements Factory<LogoutInteractor.LogoutInteractorMfx> {
  public final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  public final Provider<ModernAccountsData> modernAccountsDataProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<String> consumerKeyProvider;

  public LogoutInteractor_LogoutInteractorMfx_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractor.LogoutInteractorMfx get() {
    // Resolution follows argument order: logout repository, data, auth repository, consumer key.
    // An exception from any provider ends the call before the remaining providers are asked.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorMfx_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorMfx_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  // Creates the interactor straight from supplied values without touching any provider. Null or
  // empty arguments are not rejected here.
  public static LogoutInteractor.LogoutInteractorMfx newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerkey) {
    return new LogoutInteractor.LogoutInteractorMfx(logoutRepository, modernAccountsData, authRepository, consumerkey);
  }
}
