/*
 * Dagger Factory that turns the SDK color theme into ChromeCustomTabsClient by delegating to the provides method on
 * ModernAccountsLoginComponent.ModernAccountsModule.Companion. Nothing is cached, so every get call runs the module method again.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata records that this binding has no scope, and the empty qualifier
 * metadata records that its ColorTheme input has no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory implements Factory<ChromeCustomTabsClient> {
  // The field holds the Provider rather than the theme itself, so the theme is looked up again at
  // each get call.
  public final Provider<TMAuthentication.ColorTheme> colorsProvider;

  // The component passes in its ColorTheme provider when it wires this binding.
  public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory(
      Provider<TMAuthentication.ColorTheme> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  // get resolves the theme from its provider and hands it to the static method below, which also
  // performs the null check.
  @Override
  public ChromeCustomTabsClient get() {
    return providesChromeCustomTabsClient$AuthenticationSDK_productionRelease(colorsProvider.get());
  }

  // This static creation path is equivalent to calling the constructor with the same provider.
  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory create(
      Provider<TMAuthentication.ColorTheme> colorsProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory(colorsProvider);
  }

  // The static form lets a component call the module method directly with a theme it already
  // holds, without going through a Provider.
  public static ChromeCustomTabsClient providesChromeCustomTabsClient$AuthenticationSDK_productionRelease(
      TMAuthentication.ColorTheme colors) {
    // The suffixed name is how Java reaches the Kotlin internal function. checkNotNullFromProvides
    // throws NullPointerException if that function returns null, because the binding is not marked
    // nullable.
    return Preconditions.checkNotNullFromProvides(ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesChromeCustomTabsClient$AuthenticationSDK_productionRelease(colors));
  }
}
