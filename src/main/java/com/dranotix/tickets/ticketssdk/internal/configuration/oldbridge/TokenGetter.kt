/*
 * Access tokens per login backend, as the older token manager asks for them.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken

interface TokenGetter {
    /** The backend's access token, or "" when not signed in there. */
    fun getToken(clientType: AuthSource): String
    fun getTMAuthToken(clientType: AuthSource): TMAuthToken?
}
