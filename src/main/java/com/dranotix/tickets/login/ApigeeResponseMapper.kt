/*
 * Builds the sign-in settings of the host and team backends from the fetched configuration: the
 * consumer keys of its federated part, and the client ids and redirect schemes of its modern
 * accounts part. The team's settings also carry the team (client) name as its web page address
 * is not known here.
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
            ""
        )

    fun buildArchticsTMLoginConfiguration(apigeeConfig: TMApigeeConfig, clientName: String?): TMLoginConfiguration =
        TMLoginConfiguration(
            apigeeConfig.federated?.archtics?.consumerKey,
            apigeeConfig.modernAccounts?.archtics?.clientId,
            apigeeConfig.modernAccounts?.archtics?.redirectScheme?.let { "$it://login" },
            ""
        )
}
