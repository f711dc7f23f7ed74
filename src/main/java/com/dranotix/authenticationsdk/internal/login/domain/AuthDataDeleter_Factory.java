/*
 * Builds AuthDataDeleter from an AuthRepository and a consumer key String chosen by the ApiKey
 * qualifier. get() resolves the repository, then the key, and newInstance passes both to the
 * constructor in that order. create() wraps the two providers, and newInstance skips providers
 * entirely for callers that already hold the values.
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
public final class AuthDataDeleter_Factory implements Factory<AuthDataDeleter> {
    public final Provider<AuthRepository> authRepositoryProvider;

    /**
     * Read again on each get() and never cached here. The qualifier listed on the class decides
     * which String binding arrives.
     */
    public final Provider<String> consumerKeyProvider;

    public AuthDataDeleter_Factory(Provider<AuthRepository> authRepositoryProvider,
            Provider<String> consumerKeyProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.consumerKeyProvider = consumerKeyProvider;
    }

    @Override
    public AuthDataDeleter get() {
        // If either provider throws, the exception leaves get() before any deleter is built.
        return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
    }

    public static AuthDataDeleter_Factory create(Provider<AuthRepository> authRepositoryProvider,
            Provider<String> consumerKeyProvider) {
        return new AuthDataDeleter_Factory(authRepositoryProvider, consumerKeyProvider);
    }

    public static AuthDataDeleter newInstance(AuthRepository authRepository, String consumerKey) {
        return new AuthDataDeleter(authRepository, consumerKey);
    }
}
