/*
 * Builds MFAVerificationRepository.Impl from an AuthRepository, the Service, a HeadersBuilder, a
 * UserDetailsLocalRepository and a String. That String is chosen by the UniqueId qualifier, not by
 * the ApiKey qualifier the other MFA factories use. get() resolves the providers in constructor
 * order and passes the values to newInstance. create() only stores them, so nothing is built
 * before get().
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.UniqueId")
@DaggerGenerated
public final class MFAVerificationRepository_Impl_Factory implements Factory<MFAVerificationRepository.Impl> {
    /**
     * Here the AuthRepository comes before the Service, the reverse of MFATokenRepository.Impl, so
     * code written against one constructor cannot be copied to the other unchanged.
     */
    public final Provider<AuthRepository> authRepositoryProvider;

    public final Provider<MFAVerificationRepository.Service> serviceProvider;

    public final Provider<HeadersBuilder> headersBuilderProvider;

    public final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

    /**
     * The last and only String parameter. It is filled by the UniqueId binding, so changing the
     * qualifier would feed a different String into the Impl.
     */
    public final Provider<String> uniqueIdProvider;

    public MFAVerificationRepository_Impl_Factory(Provider<AuthRepository> authRepositoryProvider,
            Provider<MFAVerificationRepository.Service> serviceProvider,
            Provider<HeadersBuilder> headersBuilderProvider,
            Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
            Provider<String> uniqueIdProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.serviceProvider = serviceProvider;
        this.headersBuilderProvider = headersBuilderProvider;
        this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
        this.uniqueIdProvider = uniqueIdProvider;
    }

    @Override
    public MFAVerificationRepository.Impl get() {
        // Resolves all five providers on every call and builds a new Impl. An exception from any
        // provider leaves get() before construction.
        return newInstance(authRepositoryProvider.get(), serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get(), uniqueIdProvider.get());
    }

    public static MFAVerificationRepository_Impl_Factory create(
            Provider<AuthRepository> authRepositoryProvider,
            Provider<MFAVerificationRepository.Service> serviceProvider,
            Provider<HeadersBuilder> headersBuilderProvider,
            Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
            Provider<String> uniqueIdProvider) {
        return new MFAVerificationRepository_Impl_Factory(authRepositoryProvider, serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider, uniqueIdProvider);
    }

    public static MFAVerificationRepository.Impl newInstance(AuthRepository authRepository,
            MFAVerificationRepository.Service service, HeadersBuilder headersBuilder,
            UserDetailsLocalRepository userDetailsLocalRepository, String uniqueId) {
        // Passes the values by position; the five types all differ, so the compiler rejects any
        // mismatch with the Impl constructor's order.
        return new MFAVerificationRepository.Impl(authRepository, service, headersBuilder, userDetailsLocalRepository, uniqueId);
    }
}
