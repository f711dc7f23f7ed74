/*
 * Exposes the LocalUserDetailsModule companion provider method as a Dagger factory for the
 * UserDetailsLocalRepository interface. get() fetches the application Context and forwards it to
 * the module method, whose result is null-checked before it is returned.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import android.content.Context;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory implements Factory<UserDetailsLocalRepository> {
  public final Provider<Context> applicationContextProvider;

  public LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository get() {
    // The Context is resolved on each call, so this factory itself never caches the repository it
    // returns.
    return providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(applicationContextProvider.get());
  }

  public static LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider<Context> applicationContextProvider) {
    return new LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(
      Context applicationContext) {
    // checkNotNullFromProvides throws if the module method returns null, so a null binding fails
    // here at injection time rather than later at first use.
    return Preconditions.checkNotNullFromProvides(LocalUserDetailsModule.Companion.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(applicationContext));
  }
}
