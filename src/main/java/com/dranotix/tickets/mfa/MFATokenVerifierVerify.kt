/*
 * Reports true only when a device verification token exists and is not blank.
 */
package com.dranotix.tickets.mfa

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

suspend fun MFATokenVerifier.verify(
    memberId: String,
    consumer: (Boolean) -> Unit
) {
    consumer(
        TicketsSDKSingleton.getTMAuthentication()
            ?.getDeviceVerificationToken(memberId)
            ?.isNotBlank() == true
    )
}
