/*
 * Dagger Factory for FederatedLogoutWrapper, built around a single AuthDataDeleter. create stores
 * the Provider, and get resolves the deleter and hands it to newInstance. The factory keeps no
 * wrapper between calls, so sharing of the deleter is decided by the provider's scope.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;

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
public final class FederatedLogoutWrapper_Factory implements Factory<FederatedLogoutWrapper> {
  public final Provider<AuthDataDeleter> authDataDeleterProvider;

  public FederatedLogoutWrapper_Factory(Provider<AuthDataDeleter> authDataDeleterProvider) {
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public FederatedLogoutWrapper get() {
    // A new wrapper per call, holding whatever deleter the provider returns now.
    return newInstance(authDataDeleterProvider.get());
  }

  public static FederatedLogoutWrapper_Factory create(
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    return new FederatedLogoutWrapper_Factory(authDataDeleterProvider);
  }

  // Builds the wrapper from a ready deleter, bypassing the Provider.
  public static FederatedLogoutWrapper newInstance(AuthDataDeleter authDataDeleter) {
    return new FederatedLogoutWrapper(authDataDeleter);
  }
}
