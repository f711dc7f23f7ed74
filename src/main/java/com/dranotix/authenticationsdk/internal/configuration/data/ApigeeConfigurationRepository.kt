/*
 * Fetches the client configuration for an API key. Any failure (network, server error, bad body)
 * is logged and gives null, which the builder reports as a missing configuration.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Retrofit
import timber.log.Timber

internal class ApigeeConfigurationRepository @Inject constructor(
    private val retrofit: Retrofit
) : ConfigurationRepository {

    private val service: ApigeeService by lazy { retrofit.create(ApigeeService::class.java) }

    override suspend fun fetchConfiguration(environment: String, apiKey: String): ApigeeService.ApigeeResponse? =
        try {
            service.getApigeeKeys(environment, apiKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Configuration request failed")
            null
        }
}
