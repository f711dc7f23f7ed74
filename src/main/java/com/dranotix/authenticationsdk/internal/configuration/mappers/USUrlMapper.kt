/*
 * Resolves a deployment environment to a US base URL from two hosts and two paths. Host and path
 * vary independently, giving four distinct URLs; for example, Staging pairs the staging host with
 * the production path, and Preproduction pairs the production host with the preprod path.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class USUrlMapper {

    internal fun toUrl(environment: TMXDeploymentEnvironment) : String {
        return when(environment) {
            TMXDeploymentEnvironment.Production -> productionUrl
            TMXDeploymentEnvironment.Staging -> stagingUrl
            TMXDeploymentEnvironment.Development -> developmentUrl
            // Test shares Development's URL, which is the staging host with the preprod path.
            TMXDeploymentEnvironment.Test -> developmentUrl
            TMXDeploymentEnvironment.Preproduction -> preprodUrl
        }
    }

    val developmentUrl : String
        get() = USUrlMapper.US_STAGING_HOST + UrlMapper.PREPROD_PATH

    val preprodUrl : String
        get() = USUrlMapper.US_PROD_HOST + UrlMapper.PREPROD_PATH

    val productionUrl : String
        get() = USUrlMapper.US_PROD_HOST + UrlMapper.PROD_PATH

    val stagingUrl : String
        get() = USUrlMapper.US_STAGING_HOST + UrlMapper.PROD_PATH

    companion object {

        const val US_PROD_HOST = "https://service-a.example/"

        const val US_STAGING_HOST = "https://service-c.example/"
    }
}
