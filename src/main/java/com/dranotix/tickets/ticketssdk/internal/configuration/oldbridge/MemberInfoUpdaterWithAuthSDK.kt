/*
 * Fetches the member's details from the authentication client for the older code, blocking the
 * calling thread (callers run it off the main thread). A fetch that fails while the client holds
 * a session means the session is no longer accepted: UnauthorizedException, which the events
 * screen turns into the session-expired dialog. Without any token the result is null.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.util.UnauthorizedException
import kotlinx.coroutines.runBlocking

internal class MemberInfoUpdaterWithAuthSDK {

    fun updateMemberDetails(authentication: TMAuthentication): TMMemberInfo? = runBlocking {
        val signedIn = AuthSource.values().any { !authentication.getToken(it).isNullOrBlank() }
        if (!signedIn) return@runBlocking null
        authentication.fetchUserDetails().getOrNull() ?: throw UnauthorizedException
    }

    /**
     * Details of one of the member's related accounts: the signed-in member's details with the
     * account's member id as the team member id.
     */
    fun updateMemberDetailsByMemberId(authentication: TMAuthentication, memberId: String): TMMemberInfo? {
        val details = updateMemberDetails(authentication) ?: return null
        val member = details.archticsMember
        val related = member?.memberRelatedAccounts?.any { it.memberId == memberId } ?: false
        if (memberId.isEmpty() || member?.memberId == memberId) return details
        return if (related && member != null) TMMemberInfo(
            details.hostMember,
            TMMemberInfo.ArchticsMember(
                memberId, member.hmacId, member.firstName, member.lastName, member.email, member.phone, member.systemUserId,
                member.isTouAcceptanceRequired, member.termsOfUse, member.termsOfUseVersion, member.memberRelatedAccounts
            ),
            details.mfxMember,
            details.sportXRMember
        ) else null
    }
}
