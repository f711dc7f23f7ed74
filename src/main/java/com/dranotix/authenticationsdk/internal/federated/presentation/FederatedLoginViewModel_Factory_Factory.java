/*
 * Builds FederatedLoginViewModel.Factory objects, each wrapping one FederatedTokenFetcher. get()
 * asks the held provider for a fetcher and passes it to newInstance, which calls the Factory
 * constructor. create() wires the class from a provider, while newInstance builds a Factory from a
 * fetcher the caller already has.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation;

import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FederatedLoginViewModel_Factory_Factory implements Factory<FederatedLoginViewModel.Factory> {
    public final Provider<FederatedTokenFetcher> tokenFetcherProvider;

    public FederatedLoginViewModel_Factory_Factory(Provider<FederatedTokenFetcher> tokenFetcherProvider) {
        this.tokenFetcherProvider = tokenFetcherProvider;
    }

    @Override
    public FederatedLoginViewModel.Factory get() {
        // The fetcher is requested again on every get(), so whether two factories share one
        // fetcher depends on the provider, not on this class.
        return newInstance(tokenFetcherProvider.get());
    }

    public static FederatedLoginViewModel_Factory_Factory create(
            Provider<FederatedTokenFetcher> tokenFetcherProvider) {
        return new FederatedLoginViewModel_Factory_Factory(tokenFetcherProvider);
    }

    public static FederatedLoginViewModel.Factory newInstance(FederatedTokenFetcher tokenFetcher) {
        return new FederatedLoginViewModel.Factory(tokenFetcher);
    }
}
