/*
 * Dagger-generated factory that supplies the MASharedPreferences-qualified file name by calling
 * the module companion's @Provides method statically, and hands out one lazily created shared
 * factory instance.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty ScopeMetadata marks the binding as unscoped, so every get() calls the provider method
 * again.
 */
@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.MASharedPreferences")
@DaggerGenerated
public final class ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease();
  }

  public static ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease() {
    // checkNotNullFromProvides throws NullPointerException if the provider ever returns null,
    // since this binding is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(ModernAccountsComponent.SingletonModule.companion.bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease());
  }

  /**
   * The holder class delays creating INSTANCE until create() first touches it, and JVM class
   * initialization makes that creation happen exactly once.
   */
  public static final class InstanceHolder {
    public static final ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory INSTANCE = new ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory();
  }
}
