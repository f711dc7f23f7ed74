/*
 * Builds the Dagger singleton component that matches the configured login flow and records it in
 * SingletonComponentProvider.componentsMap under the API key. provides() chooses a builder from
 * configuration.base.loginFlow. Each builder gets the shared Retrofit instance, the application
 * context and the caller's key, unique id, environment and colors. The map entry is written as a
 * side effect before the component is returned, so a later call with the same key replaces the
 * earlier component.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.sportxr.domain.baseUrl
import retrofit2.Retrofit

class ComponentProvider(
    @JvmField val configuration: TMApigeeConfig,
    @JvmField val retrofit: Retrofit,
    @JvmField val applicationContext: Context
) {

    /**
     * The when has no else branch, so every LoginFlow value must map to a builder here or the code
     * stops compiling.
     */
    fun provides(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme
    ): SingletonComponentInterface = when (configuration.base.loginFlow) {
        LoginFlow.Federated -> getFederatedComponent(apiKey, uniqueId, environment, colors)
        // MicroFlex has no builder of its own and gets the same ModernAccounts component.
        LoginFlow.ModernAccounts, LoginFlow.MicroFlex -> getModernAccountsComponent(
            apiKey,
            uniqueId,
            environment,
            colors
        )
        LoginFlow.SportXR -> getSportXRComponent(
            apiKey,
            uniqueId,
            environment,
            colors,
            configuration.sportXR?.clientName.orEmpty()
        )
    }

    fun getModernAccountsComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        theme: TMAuthentication.ColorTheme
    ): SingletonComponentInterface {
        val component = DaggerModernAccountsComponent.builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(theme)
            .appName(applicationContext.appName())
            .build()
        // The map is keyed only by apiKey, so the login flow that built the entry is not part of
        // the key.
        SingletonComponentProvider.componentsMap[apiKey] = component
        return component
    }

    fun getSportXRComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        theme: TMAuthentication.ColorTheme,
        clientName: String
    ): SingletonComponentInterface {
        val component = DaggerSportXRComponent.builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(theme)
            .appName(applicationContext.appName())
            .baseUrl(environment.baseUrl() + "/" + clientName + "/")
            .build()
        // Writes to the same map as the other builders, so a SportXR component can replace any
        // other flow's entry for this key.
        SingletonComponentProvider.componentsMap[apiKey] = component
        return component
    }

    fun getFederatedComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        theme: TMAuthentication.ColorTheme
    ): SingletonComponentInterface {
        val component = DaggerFederatedComponent.builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(theme)
            .appName(applicationContext.appName())
            .build()
        SingletonComponentProvider.componentsMap[apiKey] = component
        return component
    }
}
