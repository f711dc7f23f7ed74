/*
 * Dagger Factory that builds an ExternalRepositoryImpl from an ExternalDataSource and an
 * AuthDataSaver. The component obtains it through create, and each get call asks both Providers
 * for a value and hands them to newInstance. The factory keeps no instance of its own, so whether
 * two get calls share objects depends only on the providers' scoping. newInstance also lets code
 * build the repository directly from ready objects.
 */
package com.dranotix.authenticationsdk.internal.external.domain;

import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalRepositoryImpl_Factory implements Factory<ExternalRepositoryImpl> {
  // Read again on every get call.
  public final Provider<ExternalDataSource> externalDataSourceProvider;

  public final Provider<AuthDataSaver> authDataSaverProvider;

  public ExternalRepositoryImpl_Factory(Provider<ExternalDataSource> externalDataSourceProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.externalDataSourceProvider = externalDataSourceProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public ExternalRepositoryImpl get() {
    // The providers are resolved in constructor order, data source first and then saver, before
    // the repository is built.
    return newInstance(externalDataSourceProvider.get(), authDataSaverProvider.get());
  }

  public static ExternalRepositoryImpl_Factory create(
      Provider<ExternalDataSource> externalDataSourceProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new ExternalRepositoryImpl_Factory(externalDataSourceProvider, authDataSaverProvider);
  }

  // Builds the repository without any Provider.
  public static ExternalRepositoryImpl newInstance(ExternalDataSource externalDataSource,
      AuthDataSaver authDataSaver) {
    return new ExternalRepositoryImpl(externalDataSource, authDataSaver);
  }
}
