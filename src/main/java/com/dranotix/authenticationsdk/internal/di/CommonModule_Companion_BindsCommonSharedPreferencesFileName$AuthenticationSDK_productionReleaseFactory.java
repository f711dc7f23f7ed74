/*
 * Generated Factory for the qualified preferences file name String. get and the static method both
 * call the module companion's provider method, which is null-checked, and create returns a single
 * shared factory instance.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.CommonSharedPreferences")
@DaggerGenerated
public final class CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease();
  }

  public static CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory create(
      ) {
    // The factory has no state, so one shared instance from InstanceHolder serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease(
      ) {
    // checkNotNullFromProvides throws if the provider method returns null, so callers never
    // receive a null file name.
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion_2.bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease());
  }

  /**
   * Being a nested holder class, INSTANCE is created only when create first touches it, and class
   * initialization keeps that single creation thread-safe.
   */
  public static final class InstanceHolder {
    public static final CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory INSTANCE = new CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory();
  }
}
