/*
 * Declares the object graph for the federated login flow. The Builder binds seven runtime values
 * into the graph, CommonModule and the two nested modules supply the rest, and the component
 * exposes builders for its login, details and refresh children. The component declares no scope,
 * so its own bindings yield a new instance on each request, much as the hand-built SportXR
 * component does. Unlike that component, it takes no base URL.
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedDetailsComponent;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedLoginComponent;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedDetailsWrapper;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedLogoutWrapper;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

@Component(
    modules = {
        CommonModule.class,
        FederatedComponent.FederatedSubcomponentsModule.class,
        FederatedComponent.SingletonModule.class
    }
)
public interface FederatedComponent extends SingletonComponentInterface, RefreshTokenWrapperProvider {
    // Each call returns a new child builder; login, details and refresh are the only children
    // listed in FederatedSubcomponentsModule.
    @NotNull
    FederatedLoginComponent.Builder loginComponentBuilder();

    @NotNull
    FederatedDetailsComponent.Builder detailsComponentBuilder();

    @NotNull
    FederatedRefreshComponent.Builder refreshComponentBuilder();

    // Every setter is @BindsInstance, so each value becomes a binding in the graph, and Dagger's
    // build() fails if any of them was not set. The three String inputs are told apart only by
    // their qualifiers.
    @Component.Builder
    interface Builder {

        @BindsInstance
        @NotNull
        Builder retrofit(@NotNull Retrofit retrofit);

        @BindsInstance
        @NotNull
        Builder consumerKey(@Qualifiers.ApiKey @NotNull String consumerKey);

        /**
         * The binding is keyed by the UniqueId qualifier, not by the parameter name, so this value
         * is what UniqueId-qualified requests receive.
         */
        @BindsInstance
        @NotNull
        Builder uniqueId(@Qualifiers.UniqueId @NotNull String uniqueId);

        @BindsInstance
        @NotNull
        Builder environment(@Qualifiers.Environment @NotNull TMXDeploymentEnvironment environment);

        @BindsInstance
        @NotNull
        Builder applicationContext(@NotNull Context applicationContext);

        @BindsInstance
        @NotNull
        Builder colors(@NotNull TMAuthentication.ColorTheme colors);

        @BindsInstance
        @NotNull
        Builder appName(@Qualifiers.AppName @NotNull String appName);

        @NotNull
        FederatedComponent build();
    }

    // Listing the children here makes their builders bindings inside this graph, so any class in
    // it can request one.
    @dagger.Module(subcomponents = {
        FederatedLoginComponent.class,
        FederatedRefreshComponent.class,
        FederatedDetailsComponent.class
    })
    interface FederatedSubcomponentsModule {
    }

    // Maps each interface to the implementation used in the federated flow. @Binds creates no
    // object of its own but forwards requests for the interface to the parameter type, which must
    // itself be obtainable from the graph.
    @dagger.Module
    interface SingletonModule {

        @Binds
        @NotNull
        LogoutWrapper bindsLogoutWrapper(@NotNull FederatedLogoutWrapper logoutWrapper);

        @Binds
        @NotNull
        UserDetailsWrapper bindsUserDetailsWrapper(@NotNull FederatedDetailsWrapper userDetailsWrapper);

        @Binds
        @NotNull
        RefreshTokenWrapper bindsRefreshTokenWrapper(@NotNull FederatedTokenRefreshWrapper refreshTokenWrapper);

        @Binds
        @NotNull
        AuthRepository bindsAuthRepository(@NotNull AuthRepository.AuthRepositoryImpl authRepositoryImpl);

        /**
         * Requests for DeviceTokenVerifierWrapper always get NoImplementation here, which matches
         * what the SportXR component injects.
         */
        @Binds
        @NotNull
        DeviceTokenVerifierWrapper bindsMFAVerifierTokenWrapper(@NotNull DeviceTokenVerifierWrapper.NoImplementation verifierWrapper);
    }
}
