/*
 * Dagger-generated factory that builds a SportXRUrlBuilder from the SportXR instance and a
 * BaseUrl-qualified string. get() reads both providers and calls newInstance every time, keeping
 * no instance. create() wires the providers, and newInstance lets code that already holds both
 * values build the object directly.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.SportXR;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The recorded BaseUrl qualifier means baseUrlProvider must be bound to the base URL string, not
 * to any other String binding.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.BaseUrl")
@DaggerGenerated
public final class SportXRUrlBuilder_Factory implements Factory<SportXRUrlBuilder> {
  public final Provider<SportXR> sportXRProvider;

  public final Provider<String> baseUrlProvider;

  public SportXRUrlBuilder_Factory(Provider<SportXR> sportXRProvider,
      Provider<String> baseUrlProvider) {
    this.sportXRProvider = sportXRProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRUrlBuilder get() {
    // Both values are read when the builder is created, so a base URL bound later affects only
    // builders made after that point.
    return newInstance(sportXRProvider.get(), baseUrlProvider.get());
  }

  public static SportXRUrlBuilder_Factory create(Provider<SportXR> sportXRProvider,
      Provider<String> baseUrlProvider) {
    return new SportXRUrlBuilder_Factory(sportXRProvider, baseUrlProvider);
  }

  public static SportXRUrlBuilder newInstance(SportXR sportXR, String baseUrl) {
    return new SportXRUrlBuilder(sportXR, baseUrl);
  }
}
