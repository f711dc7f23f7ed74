/*
 * Builds modified copies of member and attraction models through their constructors rather than
 * mutating the receiver.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.MemberInfo

/**
 * The argument, or an empty string when it is null, fills the sixth constructor slot, while the
 * receiver's existing hmacId fills the fifth and seventh.
 */
fun MemberInfo.updateMemberInfo(hmacId: String?): MemberInfo {
    return MemberInfo(
        email,
        firstName,
        lastName,
        memberId,
        this.hmacId,
        hmacId ?: "",
        this.hmacId,
        countryCode,
        )
}

/**
 * Only discoveryID and the new name are passed, so every other field takes its constructor
 * default.
 */
fun DiscoveryAttraction.updateEntity(name: String): DiscoveryAttraction {
    return DiscoveryAttraction(
        discoveryID = discoveryID,
        name = name,
    )
}
