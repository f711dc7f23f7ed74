/*
 * Dagger-generated injector that fills six dependency fields of a TMAuthentication.Builder. It
 * holds one Provider per dependency, and injectMembers asks each for a value and writes it into
 * the matching Builder field through the static inject methods. The Builder must go through
 * injectMembers before any code reads those fields, or they stay unset.
 */
package com.dranotix.authenticationsdk;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TMAuthentication_Builder_MembersInjector implements MembersInjector<TMAuthentication.Builder> {
  /**
   * The Providers are stored, not their values, so each injectMembers call asks for fresh values;
   * whether a call gets a new object or a shared one depends on how the component binds that type.
   */
  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<LogoutWrapper> logoutWrapperProvider;

  public final Provider<UserDetailsWrapper> userDetailsWrapperProvider;

  public final Provider<RefreshTokenWrapper> refreshTokenWrapperProvider;

  public final Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider;

  public final Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider;

  /**
   * The constructor only stores the Providers and never calls get, so nothing is built until an
   * instance is injected.
   */
  public TMAuthentication_Builder_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<LogoutWrapper> logoutWrapperProvider,
      Provider<UserDetailsWrapper> userDetailsWrapperProvider,
      Provider<RefreshTokenWrapper> refreshTokenWrapperProvider,
      Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider,
      Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.logoutWrapperProvider = logoutWrapperProvider;
    this.userDetailsWrapperProvider = userDetailsWrapperProvider;
    this.refreshTokenWrapperProvider = refreshTokenWrapperProvider;
    this.mfaTokenVerifierWrapperProvider = mfaTokenVerifierWrapperProvider;
    this.localUserDetailsWrapperProvider = localUserDetailsWrapperProvider;
  }

  /**
   * Factory entry point that Dagger components call instead of the constructor; it gives the same
   * result as calling the constructor directly.
   */
  public static MembersInjector<TMAuthentication.Builder> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LogoutWrapper> logoutWrapperProvider,
      Provider<UserDetailsWrapper> userDetailsWrapperProvider,
      Provider<RefreshTokenWrapper> refreshTokenWrapperProvider,
      Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider,
      Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider) {
    return new TMAuthentication_Builder_MembersInjector(authRepositoryProvider, logoutWrapperProvider, userDetailsWrapperProvider, refreshTokenWrapperProvider, mfaTokenVerifierWrapperProvider, localUserDetailsWrapperProvider);
  }

  /**
   * Each dependency is fetched and assigned in turn. If one Provider throws, the fields assigned
   * before it keep their values and the later fields stay unset. Calling this twice on one Builder
   * overwrites all six fields.
   */
  @Override
  public void injectMembers(TMAuthentication.Builder instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectLogoutWrapper(instance, logoutWrapperProvider.get());
    injectUserDetailsWrapper(instance, userDetailsWrapperProvider.get());
    injectRefreshTokenWrapper(instance, refreshTokenWrapperProvider.get());
    injectMfaTokenVerifierWrapper(instance, mfaTokenVerifierWrapperProvider.get());
    injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperProvider.get());
  }

  /**
   * Each static inject method assigns one field directly, so the Builder field must be visible
   * from this package. The annotation records the target field so Dagger can match it.
   */
  @InjectedFieldSignature("com.dranotix.authenticationsdk.TMAuthentication.Builder.authRepository")
  public static void injectAuthRepository(TMAuthentication.Builder instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  @InjectedFieldSignature("com.dranotix.authenticationsdk.TMAuthentication.Builder.logoutWrapper")
  public static void injectLogoutWrapper(TMAuthentication.Builder instance,
      LogoutWrapper logoutWrapper) {
    instance.logoutWrapper = logoutWrapper;
  }

  @InjectedFieldSignature("com.dranotix.authenticationsdk.TMAuthentication.Builder.userDetailsWrapper")
  public static void injectUserDetailsWrapper(TMAuthentication.Builder instance,
      UserDetailsWrapper userDetailsWrapper) {
    instance.userDetailsWrapper = userDetailsWrapper;
  }

  @InjectedFieldSignature("com.dranotix.authenticationsdk.TMAuthentication.Builder.refreshTokenWrapper")
  public static void injectRefreshTokenWrapper(TMAuthentication.Builder instance,
      RefreshTokenWrapper refreshTokenWrapper) {
    instance.refreshTokenWrapper = refreshTokenWrapper;
  }

  /**
   * The field and Provider use the mfaTokenVerifierWrapper name, but the type they carry is
   * DeviceTokenVerifierWrapper.
   */
  @InjectedFieldSignature("com.dranotix.authenticationsdk.TMAuthentication.Builder.mfaTokenVerifierWrapper")
  public static void injectMfaTokenVerifierWrapper(TMAuthentication.Builder instance,
      DeviceTokenVerifierWrapper mfaTokenVerifierWrapper) {
    instance.mfaTokenVerifierWrapper = mfaTokenVerifierWrapper;
  }

  @InjectedFieldSignature("com.dranotix.authenticationsdk.TMAuthentication.Builder.localUserDetailsWrapper")
  public static void injectLocalUserDetailsWrapper(TMAuthentication.Builder instance,
      LocalUserDetailsWrapper localUserDetailsWrapper) {
    instance.localUserDetailsWrapper = localUserDetailsWrapper;
  }
}
