/*
 * Sets the `viewModelFactory` field on an already-built `SportXRLoginScreen`. `injectMembers` asks
 * the provider for a value and passes it to the static `injectViewModelFactory`, which writes the
 * field directly. The screen must be injected before it reads `viewModelFactory`, because until
 * then that reference field keeps its default null.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SportXRLoginScreen_MembersInjector implements MembersInjector<SportXRLoginScreen> {
  public final Provider<SportXRViewModel.Factory> viewModelFactoryProvider;

  public SportXRLoginScreen_MembersInjector(Provider<SportXRViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SportXRLoginScreen> create(
      Provider<SportXRViewModel.Factory> viewModelFactoryProvider) {
    return new SportXRLoginScreen_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SportXRLoginScreen instance) {
    // The provider's get() runs once per injection, so whether two screens share one factory
    // depends on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen.viewModelFactory")
  public static void injectViewModelFactory(SportXRLoginScreen instance,
      SportXRViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
