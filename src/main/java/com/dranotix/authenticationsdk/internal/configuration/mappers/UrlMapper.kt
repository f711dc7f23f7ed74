/*
 * Picks the mapper for the deployment region and hands URL resolution for the environment to it.
 * The regional mappers append the path constants declared here to their own hosts.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

class UrlMapper {

    internal fun toUrl(environment: TMXDeploymentEnvironment,
              region: TMXDeploymentRegion) : String {

        val url = when (region) {
            TMXDeploymentRegion.US -> {USUrlMapper().toUrl(environment)}
            TMXDeploymentRegion.UK -> {UKUrlMapper().toUrl(environment)}
        }
        // The tm.auth.baseUrl setting replaces the host (e.g. with the local stand-in); the path stays.
        return System.getProperty("tm.auth.baseUrl")?.let { url.replaceBefore("tmx-", it) } ?: url

    }


    companion object {

        const val PREPROD_PATH = "tmx-preprod/v1/"

        const val PROD_PATH = "tmx-prod/v1/"

    }
}
