/*
 * Dagger-generated factory that assembles a SportXRLogoutWrapper from a
 * SportXRLogoutComponent.Builder and an AuthDataDeleter. get() reads both providers on every call
 * and hands the values to newInstance, so each wrapper gets the dependencies current at its
 * creation. create() lets the component wire the providers once, while newInstance serves code
 * that already holds both objects.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportXRLogoutWrapper_Factory implements Factory<SportXRLogoutWrapper> {
  public final Provider<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider;

  public final Provider<AuthDataDeleter> authDataDeleterProvider;

  public SportXRLogoutWrapper_Factory(
      Provider<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    this.sportXRLogoutBuilderProvider = sportXRLogoutBuilderProvider;
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public SportXRLogoutWrapper get() {
    // Arguments reach the constructor in a fixed order, builder first and deleter second, so
    // reordering the SportXRLogoutWrapper constructor parameters requires regenerating this
    // factory.
    return newInstance(sportXRLogoutBuilderProvider.get(), authDataDeleterProvider.get());
  }

  public static SportXRLogoutWrapper_Factory create(
      Provider<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    return new SportXRLogoutWrapper_Factory(sportXRLogoutBuilderProvider, authDataDeleterProvider);
  }

  public static SportXRLogoutWrapper newInstance(SportXRLogoutComponent.Builder sportXRLogoutBuilder,
      AuthDataDeleter authDataDeleter) {
    // No scope is recorded, so every call makes a new wrapper, even when the providers return
    // shared objects.
    return new SportXRLogoutWrapper(sportXRLogoutBuilder, authDataDeleter);
  }
}
