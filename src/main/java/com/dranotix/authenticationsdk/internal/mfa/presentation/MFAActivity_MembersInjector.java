/*
 * Fills MFAActivity's viewModelFactory field after the activity already exists, because activities
 * are created by the platform rather than through constructor injection. injectMembers takes an
 * MFAViewModel.Factory from the provider and writes it through injectViewModelFactory.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MFAActivity_MembersInjector implements MembersInjector<MFAActivity> {
  public final Provider<MFAViewModel.Factory> viewModelFactoryProvider;

  public MFAActivity_MembersInjector(Provider<MFAViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MFAActivity> create(
      Provider<MFAViewModel.Factory> viewModelFactoryProvider) {
    return new MFAActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MFAActivity instance) {
    // A new value is requested from the provider each time injectMembers runs, and it overwrites
    // any earlier value in the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity.viewModelFactory")
  public static void injectViewModelFactory(MFAActivity instance,
      MFAViewModel.Factory viewModelFactory) {
    // The field is assigned directly rather than through a setter, so MFAActivity.viewModelFactory
    // must stay visible to this package and must not be made private.
    instance.viewModelFactory = viewModelFactory;
  }
}
