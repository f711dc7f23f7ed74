/*
 * Dagger-generated factory that assembles a SportXRUserDetailsFetcher from a
 * UserDetailsRepository, an AuthRepository and an ApiKey-qualified string. get() resolves all
 * three providers on every call and passes them to newInstance, so each fetcher is new and nothing
 * is cached. create() lets the component wire the providers once, and newInstance serves code that
 * already holds all three values.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ApiKey qualifier recorded here ties apiKeyProvider to the API key binding; without it, any
 * unqualified String binding in the graph could be injected in its place.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
public final class SportXRUserDetailsFetcher_Factory implements Factory<SportXRUserDetailsFetcher> {
  public final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<String> apiKeyProvider;

  public SportXRUserDetailsFetcher_Factory(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public SportXRUserDetailsFetcher get() {
    // Resolution order follows the field order: repository, then auth repository, then API key,
    // which also matches the constructor parameters.
    return newInstance(userDetailsRepositoryProvider.get(), authRepositoryProvider.get(), apiKeyProvider.get());
  }

  public static SportXRUserDetailsFetcher_Factory create(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    return new SportXRUserDetailsFetcher_Factory(userDetailsRepositoryProvider, authRepositoryProvider, apiKeyProvider);
  }

  public static SportXRUserDetailsFetcher newInstance(UserDetailsRepository userDetailsRepository,
      AuthRepository authRepository, String apiKey) {
    // Two parameters have distinct types, but the String can only be placed correctly by its
    // position, so any change to the constructor parameter order must be reflected here.
    return new SportXRUserDetailsFetcher(userDetailsRepository, authRepository, apiKey);
  }
}
