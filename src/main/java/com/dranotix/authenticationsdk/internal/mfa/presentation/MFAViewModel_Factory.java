/*
 * Creates an MFAViewModel directly from four collaborators: a CookieResolver, an MFATokenFetcher,
 * a DeviceVerificationInteractor and a WebViewClientErrorHandler. get() asks each provider for an
 * instance in constructor order and hands them to newInstance, while create() only captures the
 * providers. It takes the same inputs as MFAViewModel_Factory_Factory, which builds
 * MFAViewModel.Factory instead. Changing the MFAViewModel constructor means updating the parameter
 * lists here to match.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MFAViewModel_Factory implements Factory<MFAViewModel> {
  /**
   * Each dependency is kept as a Provider and resolved only inside get(), so constructing this
   * factory creates none of them.
   */
  public final Provider<CookieResolver> cookieResolverProvider;

  public final Provider<MFATokenFetcher> tokenFetcherProvider;

  public final Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider;

  public final Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider;

  public MFAViewModel_Factory(Provider<CookieResolver> cookieResolverProvider,
      Provider<MFATokenFetcher> tokenFetcherProvider,
      Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    this.cookieResolverProvider = cookieResolverProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
    this.deviceVerificationInteractorProvider = deviceVerificationInteractorProvider;
    this.webViewClientErrorHandlerProvider = webViewClientErrorHandlerProvider;
  }

  @Override
  public MFAViewModel get() {
    // Every get() call yields a new view model with freshly requested dependencies. Whether those
    // dependencies are shared instances depends on the bindings behind each provider.
    return newInstance(cookieResolverProvider.get(), tokenFetcherProvider.get(), deviceVerificationInteractorProvider.get(), webViewClientErrorHandlerProvider.get());
  }

  public static MFAViewModel_Factory create(Provider<CookieResolver> cookieResolverProvider,
      Provider<MFATokenFetcher> tokenFetcherProvider,
      Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    return new MFAViewModel_Factory(cookieResolverProvider, tokenFetcherProvider, deviceVerificationInteractorProvider, webViewClientErrorHandlerProvider);
  }

  public static MFAViewModel newInstance(CookieResolver cookieResolver,
      MFATokenFetcher tokenFetcher, DeviceVerificationInteractor deviceVerificationInteractor,
      WebViewClientErrorHandler webViewClientErrorHandler) {
    // Arguments are passed by position. The four types all differ, so an order mismatch with the
    // constructor fails to compile rather than silently binding the wrong value.
    return new MFAViewModel(cookieResolver, tokenFetcher, deviceVerificationInteractor, webViewClientErrorHandler);
  }
}
