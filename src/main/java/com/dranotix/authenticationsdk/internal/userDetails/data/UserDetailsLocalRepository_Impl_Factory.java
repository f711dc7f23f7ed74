/*
 * Supplies UserDetailsLocalRepository.Impl instances to a Dagger graph, building each one from an
 * application Context that is pulled from a provider only when an instance is requested.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import android.content.Context;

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
public final class UserDetailsLocalRepository_Impl_Factory implements Factory<UserDetailsLocalRepository.Impl> {
  public final Provider<Context> applicationContextProvider;

  public UserDetailsLocalRepository_Impl_Factory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository.Impl get() {
    // Each call resolves the Context provider again and constructs a fresh Impl, so this factory
    // never caches; any reuse depends on how the graph wraps it.
    return newInstance(applicationContextProvider.get());
  }

  public static UserDetailsLocalRepository_Impl_Factory create(
      Provider<Context> applicationContextProvider) {
    return new UserDetailsLocalRepository_Impl_Factory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository.Impl newInstance(Context applicationContext) {
    return new UserDetailsLocalRepository.Impl(applicationContext);
  }
}
