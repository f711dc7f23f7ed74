/*
 * Dagger-generated factory that creates a SportXRTokenRefresh from a SportXRRefreshRepository and
 * an AuthDataSaver. get() resolves both providers on every call and passes the values to
 * newInstance, so each refresh object is created fresh. create() wires the providers once for the
 * component, while newInstance serves code that already holds both dependencies.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportXRTokenRefresh_Factory implements Factory<SportXRTokenRefresh> {
  public final Provider<SportXRRefreshRepository> repositoryProvider;

  public final Provider<AuthDataSaver> authDataSaverProvider;

  public SportXRTokenRefresh_Factory(Provider<SportXRRefreshRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public SportXRTokenRefresh get() {
    // Nothing is memoised here, so callers that need a single shared SportXRTokenRefresh must hold
    // on to the instance they receive.
    return newInstance(repositoryProvider.get(), authDataSaverProvider.get());
  }

  public static SportXRTokenRefresh_Factory create(
      Provider<SportXRRefreshRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new SportXRTokenRefresh_Factory(repositoryProvider, authDataSaverProvider);
  }

  public static SportXRTokenRefresh newInstance(SportXRRefreshRepository repository,
      AuthDataSaver authDataSaver) {
    // The argument order, repository then saver, mirrors the SportXRTokenRefresh constructor and
    // must change with it.
    return new SportXRTokenRefresh(repository, authDataSaver);
  }
}
