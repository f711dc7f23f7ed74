/*
 * Resolves a deployment environment to a UK base URL by joining the single UK host with one of
 * UrlMapper's two path constants.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class UKUrlMapper {

    internal fun toUrl(environment: TMXDeploymentEnvironment) : String {
        return when(environment) {
            // There is only one UK host, so Staging resolves to the same production URL as
            // Production.
            TMXDeploymentEnvironment.Staging -> productionUrl
            TMXDeploymentEnvironment.Production -> productionUrl
            TMXDeploymentEnvironment.Development -> preprodUrl
            TMXDeploymentEnvironment.Test -> preprodUrl
            TMXDeploymentEnvironment.Preproduction -> preprodUrl
        }
    }

    val preprodUrl : String
        get() = UKUrlMapper.UK_HOST + UrlMapper.PREPROD_PATH

    val productionUrl : String
        get() = UKUrlMapper.UK_HOST + UrlMapper.PROD_PATH

    companion object {

        const val UK_HOST = "https://service-b.example/"

    }

}
