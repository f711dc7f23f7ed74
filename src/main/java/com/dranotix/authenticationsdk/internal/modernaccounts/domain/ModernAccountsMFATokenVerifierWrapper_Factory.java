/*
 * Creates ModernAccountsMFATokenVerifierWrapper objects from an MFAComponent.Builder. The
 * builder's provider is saved by the constructor or create. get() obtains a builder from it on
 * every call and forwards it to newInstance. The wrapper is handed the builder, not a finished
 * component, and no wrapper is retained.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModernAccountsMFATokenVerifierWrapper_Factory implements Factory<ModernAccountsMFATokenVerifierWrapper> {
  public final Provider<MFAComponent.Builder> mfaComponentBuilderProvider;

  public ModernAccountsMFATokenVerifierWrapper_Factory(
      Provider<MFAComponent.Builder> mfaComponentBuilderProvider) {
    this.mfaComponentBuilderProvider = mfaComponentBuilderProvider;
  }

  @Override
  public ModernAccountsMFATokenVerifierWrapper get() {
    // The provider is consulted afresh on each call. Builder reuse across wrappers therefore
    // depends solely on how that provider is bound.
    return newInstance(mfaComponentBuilderProvider.get());
  }

  public static ModernAccountsMFATokenVerifierWrapper_Factory create(
      Provider<MFAComponent.Builder> mfaComponentBuilderProvider) {
    return new ModernAccountsMFATokenVerifierWrapper_Factory(mfaComponentBuilderProvider);
  }

  public static ModernAccountsMFATokenVerifierWrapper newInstance(
      MFAComponent.Builder mfaComponentBuilder) {
    return new ModernAccountsMFATokenVerifierWrapper(mfaComponentBuilder);
  }
}
