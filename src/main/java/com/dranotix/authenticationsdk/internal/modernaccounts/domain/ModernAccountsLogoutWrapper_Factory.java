/*
 * Creates ModernAccountsLogoutWrapper objects from a ModernAccountsLogoutComponent.Builder and an
 * AuthDataDeleter. Both providers are captured once by the constructor or create. Each get()
 * resolves them in that order and passes the values to newInstance, which alone calls the
 * wrapper's constructor. No wrapper is cached, so every get() produces a new one holding whatever
 * the providers returned at that time.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;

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
public final class ModernAccountsLogoutWrapper_Factory implements Factory<ModernAccountsLogoutWrapper> {
  public final Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider;

  public final Provider<AuthDataDeleter> authDataDeleterProvider;

  public ModernAccountsLogoutWrapper_Factory(
      Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    this.modernAccountsLogoutComponentProvider = modernAccountsLogoutComponentProvider;
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public ModernAccountsLogoutWrapper get() {
    // The component builder is fetched before the deleter, because Java evaluates arguments left
    // to right. If the builder provider throws, the deleter provider is never asked.
    return newInstance(modernAccountsLogoutComponentProvider.get(), authDataDeleterProvider.get());
  }

  public static ModernAccountsLogoutWrapper_Factory create(
      Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    return new ModernAccountsLogoutWrapper_Factory(modernAccountsLogoutComponentProvider, authDataDeleterProvider);
  }

  // Builds the wrapper from values the caller already has, skipping the providers. Neither
  // argument is checked for null.
  public static ModernAccountsLogoutWrapper newInstance(
      ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent,
      AuthDataDeleter authDataDeleter) {
    return new ModernAccountsLogoutWrapper(modernAccountsLogoutComponent, authDataDeleter);
  }
}
