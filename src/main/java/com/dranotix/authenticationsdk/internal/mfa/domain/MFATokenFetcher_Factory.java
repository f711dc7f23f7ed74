/*
 * Dagger factory for MFATokenFetcher. On each get() the MFATokenRepository is taken from its
 * provider and passed to the constructor through newInstance.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MFATokenFetcher_Factory implements Factory<MFATokenFetcher> {
  public final Provider<MFATokenRepository> repositoryProvider;

  public MFATokenFetcher_Factory(Provider<MFATokenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MFATokenFetcher get() {
    return newInstance(repositoryProvider.get());
  }

  public static MFATokenFetcher_Factory create(Provider<MFATokenRepository> repositoryProvider) {
    // Each create() call makes a new factory, unlike the dependency-free factories that share one
    // instance, because each one wraps its own repository provider.
    return new MFATokenFetcher_Factory(repositoryProvider);
  }

  public static MFATokenFetcher newInstance(MFATokenRepository repository) {
    return new MFATokenFetcher(repository);
  }
}
