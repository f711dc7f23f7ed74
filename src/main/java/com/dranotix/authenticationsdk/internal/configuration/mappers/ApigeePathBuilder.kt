/*
 * Address of the client configuration for a deployment environment and region: the region's
 * host and environment path, then the configuration resource. The API key goes in the query.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

internal class ApigeePathBuilder {
    fun build(environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion): String =
        UrlMapper().toUrl(environment, region) + CONFIGURATION_PATH

    companion object {
        const val CONFIGURATION_PATH = "configuration"
    }
}
