/*
 * Dagger-generated factory that creates SportXRLogoutInteractor.Impl objects, each given the
 * SportXRLogoutRepository that repositoryProvider returns at that moment. get() delegates to
 * newInstance and keeps no instance between calls. create() is used by the component to wire the
 * provider, and newInstance serves callers that already hold a repository.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportXRLogoutInteractor_Impl_Factory implements Factory<SportXRLogoutInteractor.Impl> {
  public final Provider<SportXRLogoutRepository> repositoryProvider;

  public SportXRLogoutInteractor_Impl_Factory(Provider<SportXRLogoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SportXRLogoutInteractor.Impl get() {
    // Each get() call builds a new Impl, because no scope is recorded for this binding.
    return newInstance(repositoryProvider.get());
  }

  public static SportXRLogoutInteractor_Impl_Factory create(
      Provider<SportXRLogoutRepository> repositoryProvider) {
    return new SportXRLogoutInteractor_Impl_Factory(repositoryProvider);
  }

  public static SportXRLogoutInteractor.Impl newInstance(SportXRLogoutRepository repository) {
    return new SportXRLogoutInteractor.Impl(repository);
  }
}
