/*
 * Supplies LogoutInteractor.LogoutInteractorHost instances from a ModernAccountsLogoutRepository,
 * the ModernAccountsData, an AuthRepository and a consumer key String. One Provider per dependency
 * is captured by the constructor or create. Each get() resolves all of them and forwards the
 * values through newInstance, the single place the interactor is constructed. No instance is
 * retained, so repeated calls produce separate interactors reflecting whatever the providers
 * currently return.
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
 * The single ApiKey qualifier here can only belong to the single String dependency. So
 * consumerKeyProvider must deliver the ApiKey-qualified value, and another unqualified String
 * binding would not satisfy it.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogoutInteractor_LogoutInteractorHost_Factory implements Factory<LogoutInteractor.LogoutInteractorHost> {
  public final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  public final Provider<ModernAccountsData> modernAccountsDataProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<String> consumerKeyProvider;

  public LogoutInteractor_LogoutInteractorHost_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractor.LogoutInteractorHost get() {
    // Providers are asked in parameter order, ending with the consumer key. A failure in an
    // earlier provider means the later ones never run.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorHost_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorHost_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  // Builds the interactor from values the caller already has, bypassing the providers. The String
  // arrives as the last argument and is passed on without validation.
  public static LogoutInteractor.LogoutInteractorHost newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerkey) {
    return new LogoutInteractor.LogoutInteractorHost(logoutRepository, modernAccountsData, authRepository, consumerkey);
  }
}
