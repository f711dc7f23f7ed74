/*
 * Builds the MFAVerificationRepository.Service for Dagger from a Retrofit instance. get() takes
 * Retrofit from the injected provider and passes it to the module's companion provides method, and
 * the result is null-checked before it is returned.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory implements Factory<MFAVerificationRepository.Service> {
  /**
   * Held as a Provider so Retrofit is resolved on each get() call rather than when the factory is
   * constructed.
   */
  public final Provider<Retrofit> retrofitProvider;

  public MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFAVerificationRepository.Service get() {
    return providesMFAVerifierService(retrofitProvider.get());
  }

  public static MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(retrofitProvider);
  }

  public static MFAVerificationRepository.Service providesMFAVerifierService(Retrofit retrofit) {
    // If the module returns null, this fails here with a NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesMFAVerifierService(retrofit));
  }
}
