/*
 * Supplies LoginInteractor.LogoutInteractorArchtics instances from four dependencies: a
 * ModernAccountsLogoutRepository, the ModernAccountsData, an AuthRepository and a consumer key
 * String. The constructor or create stores one Provider for each. Every get() resolves all four
 * and passes them to newInstance, which alone calls the interactor's constructor. The factory
 * caches nothing, so each get() returns a fresh interactor built from the providers' current
 * values.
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
 * ApiKey is the only qualifier listed and consumerKeyProvider is the only String dependency. So
 * the consumer key handed to the interactor is the ApiKey-qualified String, not some other String
 * in the graph.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogoutInteractor_LogoutInteractorArchtics_Factory implements Factory<LogoutInteractor.LogoutInteractorArchtics> {
  public final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  public final Provider<ModernAccountsData> modernAccountsDataProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<String> consumerKeyProvider;

  public LogoutInteractor_LogoutInteractorArchtics_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractor.LogoutInteractorArchtics get() {
    // Arguments resolve left to right: logout repository, data, auth repository, then consumer
    // key. If any provider throws, the ones after it are not asked and nothing is built.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorArchtics_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorArchtics_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  // Takes the four values in the same order get() supplies them, with the String last. No null or
  // empty check is made before they reach the constructor.
  public static LogoutInteractor.LogoutInteractorArchtics newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerkey) {
    return new LogoutInteractor.LogoutInteractorArchtics(logoutRepository, modernAccountsData, authRepository, consumerkey);
  }
}
