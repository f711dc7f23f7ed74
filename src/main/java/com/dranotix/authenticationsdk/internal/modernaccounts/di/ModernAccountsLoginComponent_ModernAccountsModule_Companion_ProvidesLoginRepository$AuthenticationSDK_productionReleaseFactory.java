/*
 * Dagger Factory that turns a Retrofit instance into ModernAccountsLoginRepository.Service by delegating to the provides method on
 * ModernAccountsLoginComponent.ModernAccountsModule.Companion. Nothing is cached, so every get call runs the module method again.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope and qualifier metadata record that this binding has no scope annotation and that
 * its Retrofit input carries no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory implements Factory<ModernAccountsLoginRepository.Service> {
  // The factory asks this provider again on each get, so whether repeated calls share one Retrofit
  // depends on how the component binds Retrofit, not on this class.
  public final Provider<Retrofit> retrofitProvider;

  public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLoginRepository.Service get() {
    // Retrofit is resolved before the module runs, so a failure inside the Retrofit provider
    // surfaces before any service is built.
    return providesLoginRepository$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  // The component builds the factory through create; it does nothing beyond the constructor.
  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static ModernAccountsLoginRepository.Service providesLoginRepository$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module ever returns null, so
    // callers of get can rely on a non-null service.
    return Preconditions.checkNotNullFromProvides(ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesLoginRepository$AuthenticationSDK_productionRelease(retrofit));
  }
}
