/*
 * Builds MFATokenSaverRepository.Impl from an AuthRepository and a consumer key String chosen by
 * the ApiKey qualifier. get() resolves the repository first and the key second, and newInstance
 * passes them to the constructor in that same order. create() only stores the providers, and
 * newInstance lets a caller build the Impl from values it already holds.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
public final class MFATokenSaverRepository_Impl_Factory implements Factory<MFATokenSaverRepository.Impl> {
    public final Provider<AuthRepository> authRepositoryProvider;

    /**
     * Queried again on every get(). Which String arrives depends on the ApiKey qualifier recorded
     * on the class.
     */
    public final Provider<String> consumerKeyProvider;

    public MFATokenSaverRepository_Impl_Factory(Provider<AuthRepository> authRepositoryProvider,
            Provider<String> consumerKeyProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.consumerKeyProvider = consumerKeyProvider;
    }

    @Override
    public MFATokenSaverRepository.Impl get() {
        // Each call returns a fresh Impl; no instance is kept in this factory.
        return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
    }

    public static MFATokenSaverRepository_Impl_Factory create(
            Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
        return new MFATokenSaverRepository_Impl_Factory(authRepositoryProvider, consumerKeyProvider);
    }

    public static MFATokenSaverRepository.Impl newInstance(AuthRepository authRepository,
            String consumerKey) {
        return new MFATokenSaverRepository.Impl(authRepository, consumerKey);
    }
}
