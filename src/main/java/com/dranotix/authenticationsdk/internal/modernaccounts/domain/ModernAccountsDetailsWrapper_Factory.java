/*
 * Creates ModernAccountsDetailsWrapper objects from a ModernAccountsDetailsComponent.Builder. The
 * provider for that builder is stored at construction, or through create. Each get() takes a
 * builder from it and passes it to newInstance. The wrapper receives the builder itself, not a
 * built component, and the factory keeps no wrapper between calls.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;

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
public final class ModernAccountsDetailsWrapper_Factory implements Factory<ModernAccountsDetailsWrapper> {
  public final Provider<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider;

  public ModernAccountsDetailsWrapper_Factory(
      Provider<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider) {
    this.modernAccountsDetailsComponentProvider = modernAccountsDetailsComponentProvider;
  }

  @Override
  public ModernAccountsDetailsWrapper get() {
    // Every call asks the provider again. Whether the wrapper gets a new builder or a shared one
    // depends entirely on that provider.
    return newInstance(modernAccountsDetailsComponentProvider.get());
  }

  public static ModernAccountsDetailsWrapper_Factory create(
      Provider<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider) {
    return new ModernAccountsDetailsWrapper_Factory(modernAccountsDetailsComponentProvider);
  }

  public static ModernAccountsDetailsWrapper newInstance(
      ModernAccountsDetailsComponent.Builder modernAccountsDetailsComponent) {
    return new ModernAccountsDetailsWrapper(modernAccountsDetailsComponent);
  }
}
