/*
 * Dagger factory that builds an ApigeeConfigurationRepository from a Retrofit instance supplied by
 * a Provider.
 */
package com.dranotix.authenticationsdk.internal.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApigeeConfigurationRepository_Factory implements Factory<ApigeeConfigurationRepository> {
  public final Provider<Retrofit> retrofitProvider;

  public ApigeeConfigurationRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApigeeConfigurationRepository get() {
    // There is no caching here: each get call fetches Retrofit from the Provider and builds a new
    // repository.
    return newInstance(retrofitProvider.get());
  }

  public static ApigeeConfigurationRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ApigeeConfigurationRepository_Factory(retrofitProvider);
  }

  /**
   * Lets generated code build a repository from a Retrofit it already has, without going through a
   * Provider.
   */
  public static ApigeeConfigurationRepository newInstance(Retrofit retrofit) {
    return new ApigeeConfigurationRepository(retrofit);
  }
}
