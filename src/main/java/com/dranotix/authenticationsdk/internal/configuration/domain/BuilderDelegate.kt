/*
 * Sets up authentication in two stages. First a plain Retrofit client fetches the Apigee
 * configuration. Only when that succeeds is the client rebuilt with the configuration and an
 * authenticator, and the resulting component is injected into the builder. An empty
 * RefreshTokenContainer is given to the AuthenticatorProvider before the component exists and is
 * filled in afterwards, so both share one holder. The fetched config is returned, or null when the
 * fetch fails, in which case nothing is injected.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import com.dranotix.authenticationsdk.internal.di.ComponentProvider
import com.dranotix.authenticationsdk.internal.di.RefreshTokenWrapperProvider
import com.dranotix.authenticationsdk.internal.login.domain.AuthenticatorProvider
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class BuilderDelegate {

    internal suspend fun build(context: Context, builder: TMAuthentication.Builder): TMApigeeConfig? {
        // The stored id is read, or created on first use, before any network work; it is later
        // passed to the component as its uuid.
        val uniqueId: String = UniqueIdGenerator(context).uniqueId
        val retrofitClient = RetrofitClient.Builder()
            .environment(builder.environment)
            .region(builder.region)
            .coroutineScope(builder.coroutineScope)
            .build()

        val repository = ApigeeConfigurationRepository(
            retrofitClient.getRetrofit(
                context
            )
        )
        val fetcher = ClientConfigurationFetcher(
            apiKey = builder.apiKey,
            environment = builder.environment,
            region = builder.region,
            configurationRepository = repository,
            apigeePathBuilder = ApigeePathBuilder()
        )
        // The fetch switches to its own dispatcher internally, so this call suspends until the
        // request and mapping finish.
        val config = fetcher.fetchConfiguration()
        if (config == null) {
            Timber.i("Configuration request failure")
        } else {
            // Wiring runs on the IO dispatcher and build waits for it to finish, so the builder
            // has already been injected when a non-null config is returned.
            withContext(Dispatchers.IO) {
                val refreshTokenContainer = RefreshTokenContainer()
                val authenticatorProvider = AuthenticatorProvider(
                    configuration = config,
                    coroutineScope = builder.coroutineScope,
                    refreshTokenContainer = refreshTokenContainer
                )

                val authApiClient = retrofitClient.newBuilder()
                    .configuration(config)
                    .authenticator(authenticatorProvider.getAuthenticator())
                    .build()

                ComponentProvider(
                    configuration = config,
                    retrofit = authApiClient.getRetrofit(
                        context = context
                    ),
                    applicationContext = context
                ).provides(
                    apiKey = builder.apiKey,
                    uniqueId = uniqueId,
                    environment = builder.environment,
                    colors = builder.colors
                ).run {
                    // The provided component also exposes the refresh token wrapper used by the authenticator
                    refreshTokenContainer.refreshTokenWrapper =
                        (this as RefreshTokenWrapperProvider).refreshTokenWrapper
                    // This runs after the container is filled, so the injected component's refresh
                    // token wrapper is the same one the authenticator reads through the container.
                    injectAuthenticationBuilder(builder)
                }
            }
        }

        return config
    }
}
