/*
 * Builds MFATokenRepository.Impl from five dependencies: the Service, an AuthRepository, a
 * HeadersBuilder, a consumer key String chosen by the ApiKey qualifier, and a
 * UserDetailsLocalRepository. get() resolves every provider in that order and hands the values to
 * newInstance, which passes them by position to the constructor. create() only stores the
 * providers, so no dependency is built until get() is called.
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
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
public final class MFATokenRepository_Impl_Factory implements Factory<MFATokenRepository.Impl> {
    public final Provider<MFATokenRepository.Service> serviceProvider;

    public final Provider<AuthRepository> authRepositoryProvider;

    public final Provider<HeadersBuilder> headersBuilderProvider;

    /**
     * The only String among the five, so the ApiKey qualifier listed on the class is what picks
     * its binding.
     */
    public final Provider<String> consumerKeyProvider;

    public final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

    public MFATokenRepository_Impl_Factory(Provider<MFATokenRepository.Service> serviceProvider,
            Provider<AuthRepository> authRepositoryProvider,
            Provider<HeadersBuilder> headersBuilderProvider, Provider<String> consumerKeyProvider,
            Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.headersBuilderProvider = headersBuilderProvider;
        this.consumerKeyProvider = consumerKeyProvider;
        this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
    }

    @Override
    public MFATokenRepository.Impl get() {
        // Resolves all five providers on every call and returns a new Impl. A provider that throws
        // stops the call before the constructor runs.
        return newInstance(serviceProvider.get(), authRepositoryProvider.get(), headersBuilderProvider.get(), consumerKeyProvider.get(), userDetailsLocalRepositoryProvider.get());
    }

    public static MFATokenRepository_Impl_Factory create(
            Provider<MFATokenRepository.Service> serviceProvider,
            Provider<AuthRepository> authRepositoryProvider,
            Provider<HeadersBuilder> headersBuilderProvider, Provider<String> consumerKeyProvider,
            Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
        return new MFATokenRepository_Impl_Factory(serviceProvider, authRepositoryProvider, headersBuilderProvider, consumerKeyProvider, userDetailsLocalRepositoryProvider);
    }

    public static MFATokenRepository.Impl newInstance(MFATokenRepository.Service service,
            AuthRepository authRepository, HeadersBuilder headersBuilder, String consumerKey,
            UserDetailsLocalRepository userDetailsLocalRepository) {
        // The argument order must match the Impl constructor. Only one parameter is a String and
        // the other types all differ, so a reordering here would fail to compile rather than
        // silently swap values.
        return new MFATokenRepository.Impl(service, authRepository, headersBuilder, consumerKey, userDetailsLocalRepository);
    }
}
