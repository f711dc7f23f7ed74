/*
 * Checks the member's multi-factor state through the authentication client: getDVT asks for a
 * device verification token (null without it), and verify reports true only when such a token
 * exists and is not blank. Java callers use the overload that launches the check in a scope.
 */
package com.dranotix.tickets.mfa

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MFATokenVerifier {

    /*
     * Asks the SDK authentication for a device verification token, or returns null without it.
     */
    suspend fun getDVT(memberId: String?): String? {
        return TicketsSDKSingleton.getTMAuthentication()
            ?.getDeviceVerificationToken(memberId)
    }

    /*
     * Reports true only when a device verification token exists and is not blank.
     */
    suspend fun verify(
        memberId: String,
        consumer: (Boolean) -> Unit
    ) {
        consumer(
            TicketsSDKSingleton.getTMAuthentication()
                ?.getDeviceVerificationToken(memberId)
                ?.isNotBlank() == true
        )
    }

    /** Runs [verify] in [scope]; for Java callers, which cannot call a suspend function. */
    fun verify(scope: CoroutineScope, memberId: String, consumer: (Boolean) -> Unit) {
        scope.launch { verify(memberId, consumer) }
    }
}
