/*
 * Host of the MFA widget script for a deployment environment. The tm.auth.mfaHost setting points
 * it elsewhere (the stand-in).
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class WebHostResolver {
    fun getWebHost(environment: TMXDeploymentEnvironment): String =
        System.getProperty("tm.auth.mfaHost") ?: when (environment) {
            TMXDeploymentEnvironment.Production,
            TMXDeploymentEnvironment.Staging -> "mfa.service-a.example"
            TMXDeploymentEnvironment.Preproduction,
            TMXDeploymentEnvironment.Test,
            TMXDeploymentEnvironment.Development -> "mfa.service-c.example"
        }
}
