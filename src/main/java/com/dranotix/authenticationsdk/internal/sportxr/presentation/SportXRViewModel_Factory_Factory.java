/*
 * Produces the `SportXRViewModel.Factory` objects that the login screen's members injector writes
 * into the screen. Because a Dagger `Factory` is also a `Provider`, an instance of this class can
 * serve as that injector's provider. `get` pulls a URL builder and a token fetcher from the stored
 * providers and passes them to `newInstance`, which calls the nested `Factory` constructor with
 * the same argument order the view model uses.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SportXRViewModel_Factory_Factory implements Factory<SportXRViewModel.Factory> {
  public final Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider;

  public final Provider<SportXRTokenFetcher> tokenFetcherProvider;

  public SportXRViewModel_Factory_Factory(Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    this.sportXRUrlBuilderProvider = sportXRUrlBuilderProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
  }

  @Override
  public SportXRViewModel.Factory get() {
    // A new `SportXRViewModel.Factory` is built on each call, with dependencies fetched at that
    // moment rather than at construction of this class.
    return newInstance(sportXRUrlBuilderProvider.get(), tokenFetcherProvider.get());
  }

  public static SportXRViewModel_Factory_Factory create(
      Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    return new SportXRViewModel_Factory_Factory(sportXRUrlBuilderProvider, tokenFetcherProvider);
  }

  public static SportXRViewModel.Factory newInstance(SportXRUrlBuilder sportXRUrlBuilder,
      SportXRTokenFetcher tokenFetcher) {
    return new SportXRViewModel.Factory(sportXRUrlBuilder, tokenFetcher);
  }
}
