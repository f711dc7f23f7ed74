/*
 * Dagger-generated injector that fills the five injected fields of ModernAccountsLoginScreen: the
 * view-model factory, the login interactor, the back end's ModernAccountsData, its URL builder and
 * the custom tab client. The components call the static inject methods directly.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * One instance holds all five providers; each injectMembers call writes every field of the given
 * screen again.
 */
@DaggerGenerated
@QualifierMetadata
public final class ModernAccountsLoginScreen_MembersInjector implements MembersInjector<ModernAccountsLoginScreen> {
    /**
     * The providers are stored, not their values, so each injectMembers call fetches fresh values;
     * whether two screens share an object is decided by the providers' scoping in the component.
     */
    public final Provider<ModernAccountsLoginViewModel.Factory> factoryProvider;

    public final Provider<LoginInteractor> loginInteractorProvider;

    /**
     * The screen gets whatever ModernAccountsData the injecting component was built with, so the
     * component chosen fixes which back end the screen serves.
     */
    public final Provider<ModernAccountsData> modernAccountsDataProvider;

    public final Provider<UrlBuilder> urlBuilderProvider;

    public final Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider;

    /**
     * The parameters are taken in the same order as the fields and as create's parameters;
     * swapping two providers of different types would not compile, but the order must stay aligned
     * with create.
     */
    public ModernAccountsLoginScreen_MembersInjector(
            Provider<ModernAccountsLoginViewModel.Factory> factoryProvider,
            Provider<LoginInteractor> loginInteractorProvider,
            Provider<ModernAccountsData> modernAccountsDataProvider,
            Provider<UrlBuilder> urlBuilderProvider,
            Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
        this.factoryProvider = factoryProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.modernAccountsDataProvider = modernAccountsDataProvider;
        this.urlBuilderProvider = urlBuilderProvider;
        this.chromeCustomTabsClientProvider = chromeCustomTabsClientProvider;
    }

    public static MembersInjector<ModernAccountsLoginScreen> create(
            Provider<ModernAccountsLoginViewModel.Factory> factoryProvider,
            Provider<LoginInteractor> loginInteractorProvider,
            Provider<ModernAccountsData> modernAccountsDataProvider,
            Provider<UrlBuilder> urlBuilderProvider,
            Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
        return new ModernAccountsLoginScreen_MembersInjector(factoryProvider, loginInteractorProvider, modernAccountsDataProvider, urlBuilderProvider, chromeCustomTabsClientProvider);
    }

    /**
     * Fields are written one at a time in declaration order, each provider being asked just before
     * its field is set. If a provider throws, the fields before it are already assigned and the
     * rest stay unset.
     */
    @Override
    public void injectMembers(ModernAccountsLoginScreen instance) {
        injectFactory(instance, factoryProvider.get());
        injectLoginInteractor(instance, loginInteractorProvider.get());
        injectModernAccountsData(instance, modernAccountsDataProvider.get());
        injectUrlBuilder(instance, urlBuilderProvider.get());
        injectChromeCustomTabsClient(instance, chromeCustomTabsClientProvider.get());
    }

    /**
     * InjectedFieldSignature names the screen field this static method writes. Because the method
     * assigns the field directly from Java, the field must be visible from this package, not
     * private.
     */
    @InjectedFieldSignature("com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen.factory")
    public static void injectFactory(ModernAccountsLoginScreen instance,
            ModernAccountsLoginViewModel.Factory factory) {
        instance.factory = factory;
    }

    /**
     * The screen's loginInteractor field is overwritten by a direct assignment, with no check of
     * its previous value.
     */
    @InjectedFieldSignature("com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen.loginInteractor")
    public static void injectLoginInteractor(ModernAccountsLoginScreen instance,
            LoginInteractor loginInteractor) {
        instance.loginInteractor = loginInteractor;
    }

    /**
     * The field written here links the screen to one back end's data, the same object the
     * component bound at build time.
     */
    @InjectedFieldSignature("com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen.modernAccountsData")
    public static void injectModernAccountsData(ModernAccountsLoginScreen instance,
            ModernAccountsData modernAccountsData) {
        instance.modernAccountsData = modernAccountsData;
    }

    /**
     * The URL builder is stored as given; nothing here checks or adjusts it.
     */
    @InjectedFieldSignature("com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen.urlBuilder")
    public static void injectUrlBuilder(ModernAccountsLoginScreen instance, UrlBuilder urlBuilder) {
        instance.urlBuilder = urlBuilder;
    }

    /**
     * A direct field write, so calling this again replaces the earlier client on the same screen.
     */
    @InjectedFieldSignature("com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen.chromeCustomTabsClient")
    public static void injectChromeCustomTabsClient(ModernAccountsLoginScreen instance,
            ChromeCustomTabsClient chromeCustomTabsClient) {
        instance.chromeCustomTabsClient = chromeCustomTabsClient;
    }
}
