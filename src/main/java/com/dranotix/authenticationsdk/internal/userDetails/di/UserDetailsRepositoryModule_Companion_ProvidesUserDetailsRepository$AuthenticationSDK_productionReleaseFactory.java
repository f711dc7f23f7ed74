/*
 * Turns the UserDetailsRepositoryModule companion provider method into a Dagger factory for
 * UserDetailsRepository.Service, the remote service that UserDetailsRepoImpl consumes. The service
 * is created from a Retrofit instance supplied by the graph, and the module's result is
 * null-checked before it is handed out.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory implements Factory<UserDetailsRepository.Service> {
  public final Provider<Retrofit> retrofitProvider;

  public UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDetailsRepository.Service get() {
    // Retrofit is resolved every time get() runs, and the module method is called again with it on
    // each call.
    return providesUserDetailsRepository$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  public static UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static UserDetailsRepository.Service providesUserDetailsRepository$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    // A null from the module method makes checkNotNullFromProvides throw rather than inject a null
    // Service.
    return Preconditions.checkNotNullFromProvides(UserDetailsRepositoryModule.Companion.providesUserDetailsRepository$AuthenticationSDK_productionRelease(retrofit));
  }
}
