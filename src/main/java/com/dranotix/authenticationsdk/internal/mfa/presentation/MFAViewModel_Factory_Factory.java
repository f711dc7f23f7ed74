/*
 * Builds the MFAViewModel.Factory that MFAActivity_MembersInjector writes into
 * MFAActivity.viewModelFactory. It uses the same four collaborators as MFAViewModel_Factory. Each
 * is pulled from its provider in get() and handed to the MFAViewModel.Factory constructor through
 * newInstance, so the nested factory receives ready instances rather than providers.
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
public final class MFAViewModel_Factory_Factory implements Factory<MFAViewModel.Factory> {
  /**
   * As with the other factories, the providers are stored unresolved, and nothing is requested
   * until get() runs.
   */
  public final Provider<CookieResolver> cookieResolverProvider;

  public final Provider<MFATokenFetcher> tokenFetcherProvider;

  public final Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider;

  public final Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider;

  public MFAViewModel_Factory_Factory(Provider<CookieResolver> cookieResolverProvider,
      Provider<MFATokenFetcher> tokenFetcherProvider,
      Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    this.cookieResolverProvider = cookieResolverProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
    this.deviceVerificationInteractorProvider = deviceVerificationInteractorProvider;
    this.webViewClientErrorHandlerProvider = webViewClientErrorHandlerProvider;
  }

  @Override
  public MFAViewModel.Factory get() {
    // Each call produces a new MFAViewModel.Factory with newly requested collaborators. The four
    // instances it holds are fixed at this moment and are not looked up again through these
    // providers.
    return newInstance(cookieResolverProvider.get(), tokenFetcherProvider.get(), deviceVerificationInteractorProvider.get(), webViewClientErrorHandlerProvider.get());
  }

  public static MFAViewModel_Factory_Factory create(
      Provider<CookieResolver> cookieResolverProvider,
      Provider<MFATokenFetcher> tokenFetcherProvider,
      Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    // Returns a new factory around the supplied providers without calling any of them.
    return new MFAViewModel_Factory_Factory(cookieResolverProvider, tokenFetcherProvider, deviceVerificationInteractorProvider, webViewClientErrorHandlerProvider);
  }

  public static MFAViewModel.Factory newInstance(CookieResolver cookieResolver,
      MFATokenFetcher tokenFetcher, DeviceVerificationInteractor deviceVerificationInteractor,
      WebViewClientErrorHandler webViewClientErrorHandler) {
    // Argument order follows the MFAViewModel.Factory constructor. It matches the order
    // MFAViewModel_Factory uses for the MFAViewModel constructor, so both paths hand over the same
    // collaborators in the same order.
    return new MFAViewModel.Factory(cookieResolver, tokenFetcher, deviceVerificationInteractor, webViewClientErrorHandler);
  }
}
