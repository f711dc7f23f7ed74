/*
 * Converts authentication member info into the discovery MemberInfo model, turning each absent
 * host-member field into an empty string.
 */
package com.dranotix.prepurchase.util

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.discoveryapi.models.MemberInfo

fun TMMemberInfo.toMemberInfo(accessToken: String) =
    MemberInfo(
        email = hostMember?.email ?: "",
        firstName = hostMember?.firstName ?: "",
        lastName = hostMember?.lastName ?: "",
        memberId = hostMember?.globalUserId ?: "",
        accessToken = accessToken,
        hmacId = hostMember?.hmacId ?: "",
        countryCode = hostMember?.countryCode ?: ""
    )
