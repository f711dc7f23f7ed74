/*
 * Builds AuthRepository.AuthRepositoryImpl from an application Context and a String file name.
 * get() resolves the context first and the name second, then passes them in that order to
 * newInstance, which calls the constructor. create() only stores the two providers, so nothing is
 * resolved until get() runs.
 */
package com.dranotix.authenticationsdk.internal.login.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.dranotix.authenticationsdk.internal.di.Qualifiers.CommonSharedPreferences")
@DaggerGenerated
public final class AuthRepository_AuthRepositoryImpl_Factory implements Factory<AuthRepository.AuthRepositoryImpl> {
    public final Provider<Context> applicationContextProvider;

    /**
     * Supplies the second constructor argument. The CommonSharedPreferences qualifier listed on
     * the class is what separates this String from other String bindings, such as the ApiKey and
     * UniqueId ones.
     */
    public final Provider<String> sharedPrefFileNameProvider;

    public AuthRepository_AuthRepositoryImpl_Factory(Provider<Context> applicationContextProvider,
            Provider<String> sharedPrefFileNameProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
    }

    @Override
    public AuthRepository.AuthRepositoryImpl get() {
        // Every call constructs a new instance, so any sharing of one repository must come from
        // the binding that wraps this factory.
        return newInstance(applicationContextProvider.get(), sharedPrefFileNameProvider.get());
    }

    public static AuthRepository_AuthRepositoryImpl_Factory create(
            Provider<Context> applicationContextProvider, Provider<String> sharedPrefFileNameProvider) {
        return new AuthRepository_AuthRepositoryImpl_Factory(applicationContextProvider, sharedPrefFileNameProvider);
    }

    public static AuthRepository.AuthRepositoryImpl newInstance(Context applicationContext,
            String sharedPrefFileName) {
        return new AuthRepository.AuthRepositoryImpl(applicationContext, sharedPrefFileName);
    }
}
