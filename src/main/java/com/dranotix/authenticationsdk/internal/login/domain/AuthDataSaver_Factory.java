/*
 * Builds AuthDataSaver from an AuthRepository and a consumer key String chosen by the ApiKey
 * qualifier. get() resolves the repository, then the key, and newInstance passes both to the
 * constructor in that order. create() only stores the providers, and newInstance builds a saver
 * directly from values already in hand.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey")
@DaggerGenerated
public final class AuthDataSaver_Factory implements Factory<AuthDataSaver> {
    public final Provider<AuthRepository> authRepositoryProvider;

    /**
     * The only String dependency, so the ApiKey qualifier on the class alone keeps it apart from
     * other String bindings.
     */
    public final Provider<String> consumerKeyProvider;

    public AuthDataSaver_Factory(Provider<AuthRepository> authRepositoryProvider,
            Provider<String> consumerKeyProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.consumerKeyProvider = consumerKeyProvider;
    }

    @Override
    public AuthDataSaver get() {
        // Each call yields a new saver, and the providers are queried anew every time.
        return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
    }

    public static AuthDataSaver_Factory create(Provider<AuthRepository> authRepositoryProvider,
            Provider<String> consumerKeyProvider) {
        return new AuthDataSaver_Factory(authRepositoryProvider, consumerKeyProvider);
    }

    public static AuthDataSaver newInstance(AuthRepository authRepository, String consumerKey) {
        return new AuthDataSaver(authRepository, consumerKey);
    }
}
