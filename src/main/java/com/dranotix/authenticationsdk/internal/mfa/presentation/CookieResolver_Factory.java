/*
 * Assembles a CookieResolver from an API key string, a unique id string, the AuthRepository and
 * the platform CookieManager. All four are read from their providers on each get() and passed
 * positionally through newInstance to the constructor. The QualifierMetadata records the ApiKey
 * and UniqueId qualifiers that tell the two String bindings apart.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import android.webkit.CookieManager;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey",
    "com.dranotix.authenticationsdk.internal.di.Qualifiers.UniqueId"
})
@DaggerGenerated
public final class CookieResolver_Factory implements Factory<CookieResolver> {
  // Bound to the ApiKey-qualified String, and passed on as the consumerKey argument.
  public final Provider<String> consumerKeyProvider;

  // Bound to the UniqueId-qualified String, and passed as the second constructor argument.
  public final Provider<String> uniqueIdProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  // Normally backed by the CookieManager factory in the mfa di package, which null-checks the
  // module's result.
  public final Provider<CookieManager> cookieManagerProvider;

  public CookieResolver_Factory(Provider<String> consumerKeyProvider,
      Provider<String> uniqueIdProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.consumerKeyProvider = consumerKeyProvider;
    this.uniqueIdProvider = uniqueIdProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public CookieResolver get() {
    // Both string providers have the type Provider<String>, so swapping the first two arguments
    // would still compile but pass the key as the id and the id as the key. Keep this order
    // aligned with the constructor.
    return newInstance(consumerKeyProvider.get(), uniqueIdProvider.get(), authRepositoryProvider.get(), cookieManagerProvider.get());
  }

  public static CookieResolver_Factory create(Provider<String> consumerKeyProvider,
      Provider<String> uniqueIdProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new CookieResolver_Factory(consumerKeyProvider, uniqueIdProvider, authRepositoryProvider, cookieManagerProvider);
  }

  public static CookieResolver newInstance(String consumerKey, String uniqueId,
      AuthRepository authRepository, CookieManager cookieManager) {
    return new CookieResolver(consumerKey, uniqueId, authRepository, cookieManager);
  }
}
