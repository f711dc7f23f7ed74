/*
 * Builds an MFATokenVerifier from two collaborators, an MFAVerificationRepository and an
 * AuthRepository, each resolved from its own provider whenever get() runs. newInstance passes them
 * to the constructor in that order. create() binds the two providers into a new factory.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MFATokenVerifier_Factory implements Factory<MFATokenVerifier> {
  public final Provider<MFAVerificationRepository> verificationRepositoryProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public MFATokenVerifier_Factory(
      Provider<MFAVerificationRepository> verificationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MFATokenVerifier get() {
    // The verification repository is requested before the auth repository. If either provider
    // throws, no verifier is built.
    return newInstance(verificationRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static MFATokenVerifier_Factory create(
      Provider<MFAVerificationRepository> verificationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new MFATokenVerifier_Factory(verificationRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Builds a verifier from repositories already in hand, with no providers involved. Both
   * arguments are required in constructor order.
   */
  public static MFATokenVerifier newInstance(MFAVerificationRepository verificationRepository,
      AuthRepository authRepository) {
    return new MFATokenVerifier(verificationRepository, authRepository);
  }
}
