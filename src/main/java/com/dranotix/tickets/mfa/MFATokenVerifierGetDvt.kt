/*
 * Asks the SDK authentication for a device verification token, or returns null without it.
 */
package com.dranotix.tickets.mfa

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

suspend fun MFATokenVerifier.getDVT(memberId: String?): String? {
    return TicketsSDKSingleton.getTMAuthentication()
        ?.getDeviceVerificationToken(memberId)
}
