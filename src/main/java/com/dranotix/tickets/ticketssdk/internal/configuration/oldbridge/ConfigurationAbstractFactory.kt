/*
 * Chooses where the fetched configuration goes. OldConfigurationFactory gives the setter of the
 * older singleton-based setup, whose configurator is ConfigManager.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.ConfigManager

interface ConfigurationAbstractFactory {

    fun createConfigurationFactory(): ConfigurationSetter

    class OldConfigurationFactory : ConfigurationAbstractFactory {
        override fun createConfigurationFactory(): ConfigurationSetter = object : ConfigurationSetter {
            override fun getConfigurator(context: Context): ApigeeSetter = ConfigManager.getInstance(context)
        }
    }
}
