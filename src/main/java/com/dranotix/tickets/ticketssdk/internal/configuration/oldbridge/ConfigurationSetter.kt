/*
 * Hands out the object that takes the fetched configuration for a context.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context

interface ConfigurationSetter {
    fun getConfigurator(context: Context): ApigeeSetter
}
