/*
 * Creates ModernAccountsTokenRefreshWrapper objects from a
 * ModernAccountsTokenRefreshComponent.Builder. Its provider is stored once, through the
 * constructor or create. Every get() fetches a builder and passes it to newInstance, the only
 * place the wrapper is constructed. The factory keeps nothing between calls, so each get() returns
 * a separate wrapper.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;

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
public final class ModernAccountsTokenRefreshWrapper_Factory implements Factory<ModernAccountsTokenRefreshWrapper> {
  public final Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider;

  public ModernAccountsTokenRefreshWrapper_Factory(
      Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider) {
    this.tokenRefreshComponentProvider = tokenRefreshComponentProvider;
  }

  @Override
  public ModernAccountsTokenRefreshWrapper get() {
    // The builder is requested again on each call and is not built here. Whatever the provider
    // returns, including null, goes straight into the wrapper.
    return newInstance(tokenRefreshComponentProvider.get());
  }

  public static ModernAccountsTokenRefreshWrapper_Factory create(
      Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider) {
    return new ModernAccountsTokenRefreshWrapper_Factory(tokenRefreshComponentProvider);
  }

  public static ModernAccountsTokenRefreshWrapper newInstance(
      ModernAccountsTokenRefreshComponent.Builder tokenRefreshComponent) {
    return new ModernAccountsTokenRefreshWrapper(tokenRefreshComponent);
  }
}
