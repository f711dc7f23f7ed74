/*
 * Declares the Dagger root component that wires the modern-accounts authentication flow. The
 * builder takes app-wide instances: context, Retrofit, environment, strings and colors.
 * SingletonModule maps the shared repository and wrapper interfaces onto their modern-accounts
 * implementations. The subcomponent module lets the login, logout, refresh, details and MFA
 * subcomponents reuse those bindings. Callers build this component once, then ask it for a fresh
 * subcomponent builder for each flow.
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

@Component(
        modules = {
                ModernAccountsComponent.SingletonModule.class,
                ModernAccountsComponent.ModernAccountsSubcomponentsModule.class,
                CommonModule.class,
        }
)
public interface ModernAccountsComponent
        extends SingletonComponentInterface,
                RefreshTokenWrapperProvider {

    @dagger.Module
    interface SingletonModule {
        @dagger.Module
        final class Companion {
            public static final Companion $$INSTANCE = new Companion();

            /**
             * The MASharedPreferences qualifier keeps this String apart from the app name,
             * consumer key and unique id bindings; the returned name is a constant, so every
             * injection gets the same file name.
             */
            @Qualifiers.MASharedPreferences
            @Provides
            @NotNull
            public final String bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease() {
                return "ModernAccountsAuthPreferencesTMAuthenticationSDK";
            }
        }

        /**
         * Interface fields are implicitly static and final, so this single shared Companion
         * instance is the object the generated factory calls into.
         */
        @NotNull
        SingletonModule.Companion companion = SingletonModule.Companion.$$INSTANCE;

        /**
         * Every request for AuthRepository in this graph, subcomponents included, receives
         * ModernAccountsAuthRepository; changing a target here switches the implementation for all
         * flows at once.
         */
        @Binds
        @NotNull
        AuthRepository bindsAuthRepository(@NotNull ModernAccountsAuthRepository repository);

        @Binds
        @NotNull
        LogoutWrapper bindsLogoutWrapper(@NotNull ModernAccountsLogoutWrapper logoutWrapper);

        @Binds
        @NotNull
        RefreshTokenWrapper bindsRefreshTokenWrapper(
                @NotNull ModernAccountsTokenRefreshWrapper refreshTokenWrapper
        );

        @Binds
        @NotNull
        UserDetailsWrapper bindsUserDetailsWrapper(@NotNull ModernAccountsDetailsWrapper detailsWrapper);

        /**
         * Unlike SportXRComponent, MFA token verification is bound to a real modern-accounts
         * implementation here.
         */
        @Binds
        @NotNull
        DeviceTokenVerifierWrapper bindsMFAVerifierTokenWrapper(@NotNull ModernAccountsMFATokenVerifierWrapper tokenVerifierWrapper);
    }

    // Listing the subcomponents here makes Dagger generate them as children of this component, so
    // they can inject everything bound above and in CommonModule.
    @dagger.Module(
            subcomponents = {
                    ModernAccountsLoginComponent.class,
                    ModernAccountsLogoutComponent.class,
                    ModernAccountsDetailsComponent.class,
                    ModernAccountsTokenRefreshComponent.class,
                    MFAComponent.class
            }
    )
    interface ModernAccountsSubcomponentsModule {
    }

    // Each call returns a new builder, so every flow gets its own subcomponent instance while
    // sharing this parent's bindings.
    @NotNull
    ModernAccountsLoginComponent.Builder modernAccountsLoginComponent();

    @NotNull
    ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent();

    @NotNull
    ModernAccountsTokenRefreshComponent.Builder modernAccountsRefreshTokenComponent();

    @NotNull
    ModernAccountsDetailsComponent.Builder modernAccountsUserDetailsComponent();

    @NotNull
    MFAComponent.Builder modernAccountsMFAComponent();

    // Every @BindsInstance setter must be called before build(), because Dagger's generated
    // builder throws IllegalStateException for a missing one, and the non-nullable parameters
    // reject null. The three String inputs are told apart only by their qualifiers; dropping one
    // would make Dagger report a duplicate String binding.
    @Component.Builder
    interface Builder {
        @BindsInstance
        @NotNull Builder applicationContext(@NotNull Context context);
        @BindsInstance
        @NotNull Builder retrofit(@NotNull Retrofit retrofit);
        @BindsInstance
        @NotNull Builder environment(@Qualifiers.Environment @NotNull TMXDeploymentEnvironment environment);
        @BindsInstance
        @NotNull Builder appName(@Qualifiers.AppName @NotNull String appName);
        @BindsInstance
        @NotNull Builder consumerKey(@Qualifiers.ApiKey @NotNull String consumerKey);
        @BindsInstance
        @NotNull Builder colors(@NotNull TMAuthentication.ColorTheme colors);
        @BindsInstance
        @NotNull Builder uniqueId(@Qualifiers.UniqueId @NotNull String uniqueId);
        @NotNull ModernAccountsComponent build();
    }
}
