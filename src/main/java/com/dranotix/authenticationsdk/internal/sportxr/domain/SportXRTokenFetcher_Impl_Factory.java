/*
 * Dagger-generated factory that creates SportXRTokenFetcher.Impl from a SportXRLoginRepository and
 * an AuthDataSaver. Each get() call reads both providers and delegates to newInstance, so no Impl
 * is cached between calls. create() wires the two providers for the component, and newInstance
 * lets code that already holds both dependencies build an Impl directly.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportXRTokenFetcher_Impl_Factory implements Factory<SportXRTokenFetcher.Impl> {
  public final Provider<SportXRLoginRepository> repositoryProvider;

  public final Provider<AuthDataSaver> authDataSaverProvider;

  public SportXRTokenFetcher_Impl_Factory(Provider<SportXRLoginRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public SportXRTokenFetcher.Impl get() {
    // Providers are resolved only when get() runs, not when the factory is constructed, so a
    // missing upstream binding shows up on the first request.
    return newInstance(repositoryProvider.get(), authDataSaverProvider.get());
  }

  public static SportXRTokenFetcher_Impl_Factory create(
      Provider<SportXRLoginRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new SportXRTokenFetcher_Impl_Factory(repositoryProvider, authDataSaverProvider);
  }

  public static SportXRTokenFetcher.Impl newInstance(SportXRLoginRepository repository,
      AuthDataSaver authDataSaver) {
    // The argument order, repository then saver, must match the Impl constructor.
    return new SportXRTokenFetcher.Impl(repository, authDataSaver);
  }
}
