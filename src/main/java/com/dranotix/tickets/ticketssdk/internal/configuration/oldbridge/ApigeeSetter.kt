/*
 * Receiver of the configuration the authentication client fetched (the "Apigee" configuration):
 * ConfigManager takes it with the client's name and API key and fills the older singletons.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMApigeeConfig

interface ApigeeSetter {

    fun setConfiguration(apigeeConfigurationData: ApigeeConfigurationData)

    data class ApigeeConfigurationData(
        val configuration: TMApigeeConfig,
        val clientName: String?,
        val consumerKey: String?
    )
}
