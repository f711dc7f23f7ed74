/*
 * Builds `SportXRViewModel` instances from a URL builder and a token fetcher. `create` only stores
 * the two providers. `get` asks each provider for a value at call time and hands both to the
 * static `newInstance`, which passes them to the view model constructor in the order URL builder,
 * then token fetcher. `newInstance` can also be called directly with ready-made dependencies.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportXRViewModel_Factory implements Factory<SportXRViewModel> {
  public final Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider;

  public final Provider<SportXRTokenFetcher> tokenFetcherProvider;

  public SportXRViewModel_Factory(Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    this.sportXRUrlBuilderProvider = sportXRUrlBuilderProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
  }

  @Override
  public SportXRViewModel get() {
    // Both providers are queried on every call, so each get() builds a new view model even if the
    // providers themselves return shared objects.
    return newInstance(sportXRUrlBuilderProvider.get(), tokenFetcherProvider.get());
  }

  public static SportXRViewModel_Factory create(
      Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    return new SportXRViewModel_Factory(sportXRUrlBuilderProvider, tokenFetcherProvider);
  }

  public static SportXRViewModel newInstance(SportXRUrlBuilder sportXRUrlBuilder,
      SportXRTokenFetcher tokenFetcher) {
    return new SportXRViewModel(sportXRUrlBuilder, tokenFetcher);
  }
}
