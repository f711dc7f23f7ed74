/*
 * Produces MFATokenRepository.Service for Dagger. get() resolves Retrofit from its provider and
 * hands it to MFAModule.Companion.providesService, which rejects a null result.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;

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
public final class MFAComponent_MFAModule_Companion_ProvidesServiceFactory implements Factory<MFATokenRepository.Service> {
  public final Provider<Retrofit> retrofitProvider;

  public MFAComponent_MFAModule_Companion_ProvidesServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFATokenRepository.Service get() {
    // Retrofit is fetched on every call, so this factory keeps no service or Retrofit instance of
    // its own.
    return providesService(retrofitProvider.get());
  }

  public static MFAComponent_MFAModule_Companion_ProvidesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MFAComponent_MFAModule_Companion_ProvidesServiceFactory(retrofitProvider);
  }

  public static MFATokenRepository.Service providesService(Retrofit retrofit) {
    // Static entry point that can be called directly with an existing Retrofit. It applies the
    // same null check as get().
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesService(retrofit));
  }
}
