/*
 * Fills the viewModelFactory field of a FederatedLoginScreen that was created elsewhere. The
 * injector keeps a provider from construction. Each injectMembers call pulls one factory from that
 * provider and hands it to the static injectViewModelFactory. That static method can also be
 * called directly with a ready factory. The screen must be injected before it reads the field, or
 * it will find the field unset.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FederatedLoginScreen_MembersInjector implements MembersInjector<FederatedLoginScreen> {
    public final Provider<FederatedLoginViewModel.Factory> viewModelFactoryProvider;

    public FederatedLoginScreen_MembersInjector(
            Provider<FederatedLoginViewModel.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FederatedLoginScreen> create(
            Provider<FederatedLoginViewModel.Factory> viewModelFactoryProvider) {
        return new FederatedLoginScreen_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FederatedLoginScreen instance) {
        // A fresh get() runs on every call, so each screen receives whatever the provider yields
        // at that moment; this class keeps no value of its own.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    @InjectedFieldSignature("com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen.viewModelFactory")
    public static void injectViewModelFactory(FederatedLoginScreen instance,
            FederatedLoginViewModel.Factory viewModelFactory) {
        // A plain field write with no checks, so a null factory passed here is stored as is.
        instance.viewModelFactory = viewModelFactory;
    }
}
