/*
 * Implemented by a host activity that wants to know when the tickets screens found the member's
 * session expired; the SDK has signed out by then, so the host can offer the login again.
 */
package com.dranotix.tickets.ticketssdk

interface SessionExpiredHandler {
    fun onSessionExpired()
}
