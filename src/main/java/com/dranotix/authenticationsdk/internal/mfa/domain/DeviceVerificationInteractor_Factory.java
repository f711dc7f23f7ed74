/*
 * Creates a DeviceVerificationInteractor for Dagger, passing it an MFATokenSaverRepository taken
 * from the injected provider. get() resolves the repository and forwards it to newInstance, which
 * calls the constructor. create() and newInstance() are the static entry points for wiring the
 * factory or building the interactor directly.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceVerificationInteractor_Factory implements Factory<DeviceVerificationInteractor> {
  public final Provider<MFATokenSaverRepository> mFATokenSaverRepositoryProvider;

  public DeviceVerificationInteractor_Factory(
      Provider<MFATokenSaverRepository> mFATokenSaverRepositoryProvider) {
    this.mFATokenSaverRepositoryProvider = mFATokenSaverRepositoryProvider;
  }

  @Override
  public DeviceVerificationInteractor get() {
    // The repository is resolved on every call, so each interactor receives whatever instance the
    // provider yields at that moment.
    return newInstance(mFATokenSaverRepositoryProvider.get());
  }

  public static DeviceVerificationInteractor_Factory create(
      Provider<MFATokenSaverRepository> mFATokenSaverRepositoryProvider) {
    return new DeviceVerificationInteractor_Factory(mFATokenSaverRepositoryProvider);
  }

  public static DeviceVerificationInteractor newInstance(
      MFATokenSaverRepository mFATokenSaverRepository) {
    return new DeviceVerificationInteractor(mFATokenSaverRepository);
  }
}
