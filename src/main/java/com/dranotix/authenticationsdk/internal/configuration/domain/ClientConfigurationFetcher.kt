/*
 * Fetches client configuration on the given dispatcher, which defaults to IO. The environment and
 * region select the request path, and the API key is sent with the request. A response is then
 * mapped to TMApigeeConfig.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClientConfigurationFetcher(
    private val apiKey: String,
    private val environment: TMXDeploymentEnvironment,
    private val region: TMXDeploymentRegion,
    private val configurationRepository: ConfigurationRepository,
    private val apigeePathBuilder: ApigeePathBuilder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    internal suspend fun fetchConfiguration(): TMApigeeConfig? = withContext(dispatcher) {
        val path = apigeePathBuilder.build(environment, region)
        // A null repository response skips the mapper and yields null, which BuilderDelegate
        // treats as a configuration failure.
        configurationRepository.fetchConfiguration(path, apiKey)?.let { response ->
            TMApigeeConfig.fromApigeeResponse(response)
        }
    }
}
