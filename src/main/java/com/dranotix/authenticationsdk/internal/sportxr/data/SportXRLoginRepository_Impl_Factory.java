/*
 * Supplies SportXRLoginRepository.Impl instances from a Service provider and a SportXR provider.
 * get() pulls both dependencies and builds the Impl through newInstance, which can also be called
 * directly with ready objects.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty ScopeMetadata leaves the binding unscoped, so every get() builds a new Impl. Empty
 * QualifierMetadata means neither dependency is qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportXRLoginRepository_Impl_Factory implements Factory<SportXRLoginRepository.Impl> {
  public final Provider<SportXRLoginRepository.Service> serviceProvider;

  public final Provider<SportXR> sportXRProvider;

  public SportXRLoginRepository_Impl_Factory(Provider<SportXRLoginRepository.Service> serviceProvider,
      Provider<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRLoginRepository.Impl get() {
    // Each call asks both providers again, so whether the same Service and SportXR are reused
    // depends on how those dependencies are scoped.
    return newInstance(serviceProvider.get(), sportXRProvider.get());
  }

  /**
   * Wraps the providers in a factory without resolving them; nothing is built until get() is
   * called.
   */
  public static SportXRLoginRepository_Impl_Factory create(
      Provider<SportXRLoginRepository.Service> serviceProvider,
      Provider<SportXR> sportXRProvider) {
    return new SportXRLoginRepository_Impl_Factory(serviceProvider, sportXRProvider);
  }

  public static SportXRLoginRepository.Impl newInstance(SportXRLoginRepository.Service service,
      SportXR sportXR) {
    return new SportXRLoginRepository.Impl(service, sportXR);
  }
}
