/*
 * Declares the Dagger root component for the SportXR authentication flow, built the same way as
 * ModernAccountsComponent. Builder inputs become graph-wide instances, SingletonModule picks the
 * SportXR implementation for each shared interface, and the subcomponent module exposes login,
 * logout, refresh and details builders that inherit those bindings. It differs by taking an extra
 * base URL, having no MFA subcomponent and providing no shared-preferences file name.
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

@Component(
        modules = {
                SportXRComponent.SingletonModule.class,
                SportXRComponent.SportXRSubcomponentsModule.class,
                CommonModule.class,
        }
)
public interface SportXRComponent
        extends SingletonComponentInterface,
                RefreshTokenWrapperProvider{

    @dagger.Module
    interface SingletonModule {
        /**
         * AuthRepository resolves to the generic AuthRepositoryImpl here rather than a
         * flow-specific repository, so any code in this graph that asks for AuthRepository gets
         * that class.
         */
        @Binds
        @NotNull
        AuthRepository bindsAuthRepository(@NotNull AuthRepository.AuthRepositoryImpl repository);

        @Binds
        @NotNull
        LogoutWrapper bindsLogoutWrapper(@NotNull SportXRLogoutWrapper logoutWrapper);

        @Binds
        @NotNull
        RefreshTokenWrapper bindsRefreshTokenWrapper(
                @NotNull SportXRTokenRefreshWrapper refreshTokenWrapper
        );

        @Binds
        @NotNull
        UserDetailsWrapper bindsUserDetailsWrapper(@NotNull SportXRDetailsWrapper detailsWrapper);

        /**
         * DeviceTokenVerifierWrapper is bound to its NoImplementation variant. Because
         * MFAComponent is absent from the subcomponent list below, this flow offers no MFA
         * builder.
         */
        @Binds
        @NotNull
        DeviceTokenVerifierWrapper bindsMFAVerifierTokenWrapper(@NotNull DeviceTokenVerifierWrapper.NoImplementation tokenVerifierWrapper);
    }

    // Only these four subcomponents can be created from this component, and each builder method
    // below returns a new builder per call.
    @dagger.Module(
            subcomponents = {
                    SportXRLoginComponent.class,
                    SportXRLogoutComponent.class,
                    SportXRRefreshComponent.class,
                    SportXRDetailsComponent.class
            }
    )
    interface SportXRSubcomponentsModule {
    }

    @NotNull
    SportXRLoginComponent.Builder loginComponentBuilder();

    @NotNull
    SportXRLogoutComponent.Builder logoutComponentBuilder();

    @NotNull
    SportXRRefreshComponent.Builder refreshComponentBuilder();

    @NotNull
    SportXRDetailsComponent.Builder detailsComponentBuilder();

    // As in ModernAccountsComponent, every setter is required before build(). baseUrl is the extra
    // input, a fourth String kept distinct by its BaseUrl qualifier.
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
        @BindsInstance @NotNull Builder baseUrl(@Qualifiers.BaseUrl @NotNull String baseUrl);
        @BindsInstance
        @NotNull Builder uniqueId(@Qualifiers.UniqueId @NotNull String uniqueId);
        @NotNull SportXRComponent build();
    }
}
