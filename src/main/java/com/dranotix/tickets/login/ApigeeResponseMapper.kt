/*
 * Builds the sign-in settings of the host and team backends from the fetched configuration: the
 * consumer keys of its federated part, and the client ids and redirect schemes of its modern
 * accounts part. The host's settings also carry the page to show after sign-in and how to open it
 * (the configuration's launch action).
 */
package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.login.config.TMLoginConfiguration

class ApigeeResponseMapper {

    fun buildHostTMLoginConfiguration(apigeeConfig: TMApigeeConfig): TMLoginConfiguration =
        TMLoginConfiguration(
            apigeeConfig.federated?.host?.consumerKey,
            apigeeConfig.modernAccounts?.host?.clientId,
            apigeeConfig.modernAccounts?.host?.redirectScheme?.let { "$it://login" },
            apigeeConfig.launchAction.webviewURL.orEmpty(),
            apigeeConfig.launchAction.typeOfLaunchActionUrlViewer
        )

    fun buildArchticsTMLoginConfiguration(apigeeConfig: TMApigeeConfig, clientName: String?): TMLoginConfiguration =
        TMLoginConfiguration(
            apigeeConfig.federated?.archtics?.consumerKey,
            apigeeConfig.modernAccounts?.archtics?.clientId,
            apigeeConfig.modernAccounts?.archtics?.redirectScheme?.let { "$it://login" },
            ""
        )
}
