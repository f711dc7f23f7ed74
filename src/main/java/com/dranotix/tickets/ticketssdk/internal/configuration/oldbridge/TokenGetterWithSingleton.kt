/*
 * Thin suspend bridges that read the auth token through TicketsSDKSingleton's tmAuthentication,
 * giving null, or an empty string for getToken, when that instance isn't set.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal suspend fun getTMAuthToken(clientType: AuthSource): TMAuthToken? {
    return TicketsSDKSingleton.tmAuthentication?.getTMAuthToken(clientType)
}

internal suspend fun getToken(clientType: AuthSource): String {
    return TicketsSDKSingleton.tmAuthentication?.getToken(clientType) ?: ""
}

/**
 * TokenGetter over the bridges above, for the blocking callers of the older token manager.
 */
internal class TokenGetterWithSingleton : TokenGetter {
    override fun getToken(clientType: AuthSource): String = kotlinx.coroutines.runBlocking {
        com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.getToken(clientType)
    }

    override fun getTMAuthToken(clientType: AuthSource): TMAuthToken? = kotlinx.coroutines.runBlocking {
        com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.getTMAuthToken(clientType)
    }
}
