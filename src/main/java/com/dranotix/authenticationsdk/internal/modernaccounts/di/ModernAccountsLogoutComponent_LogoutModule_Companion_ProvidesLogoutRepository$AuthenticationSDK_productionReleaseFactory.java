/*
 * Dagger Factory that turns a Retrofit instance into ModernAccountsLogoutRepository.Service by delegating to the provides method on
 * ModernAccountsLogoutComponent.LogoutModule.Companion. Nothing is cached, so every get call runs the module method again.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Neither metadata annotation lists a value, so the binding is unscoped and its Retrofit
 * dependency is unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory implements Factory<ModernAccountsLogoutRepository.Service> {
  // get is called on this provider on each request; sharing of one Retrofit across calls is
  // decided by the component's binding for it.
  public final Provider<Retrofit> retrofitProvider;

  public ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  // Each call goes through the static provides method below, so the not-null check runs every
  // time.
  @Override
  public ModernAccountsLogoutRepository.Service get() {
    // The Retrofit is obtained first, so any failure inside its provider surfaces before the
    // logout service is created.
    return providesLogoutRepository$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  // create is the entry point the component uses and simply wraps the constructor.
  public static ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static ModernAccountsLogoutRepository.Service providesLogoutRepository$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    // If the module method returned null, checkNotNullFromProvides would throw
    // NullPointerException instead of passing null on to LogoutInteractor's graph.
    return Preconditions.checkNotNullFromProvides(ModernAccountsLogoutComponent.LogoutModule.Companion.providesLogoutRepository$AuthenticationSDK_productionRelease(retrofit));
  }
}
