/*
 * Turns the member details of the authentication client (TMMemberInfo, one part per backend) into
 * the older code's UserInfoManager.MemberInfo and related-account types. Values the client does
 * not give keep neutral defaults: empty texts, no country, and the member allowed to render,
 * transfer and resell.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount
import com.dranotix.tickets.login.UserInfoManager

/**
 * Every mapper sets the same defaults through memberInfo; only the identifiers, the terms-of-use
 * flag and the postal code differ per backend.
 */
internal class DetailsMapper {

    /**
     * The name joins the non-null parts with a space and trims it. ("Ann", null) gives "Ann", ("",
     * "Lee") gives " Lee" trimmed to "Lee", and both null give "". Other null texts become "", but
     * globalId stays nullable.
     */
    private fun memberInfo(
        memberId: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        postalCode: String?,
        globalId: String?,
        touRequired: Boolean
    ) = UserInfoManager.MemberInfo(
        name = listOfNotNull(firstName, lastName).joinToString(" ").trim(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        phone = phone.orEmpty(),
        postalCode = postalCode.orEmpty(),
        preferredLanguage = "",
        localId = memberId.orEmpty(),
        globalId = globalId,
        hmacId = null,
        canResell = true,
        canTransfer = true,
        canRender = true,
        isTouAcceptanceRequired = touRequired,
        doNotSellFlag = false,
        hostCountry = null,
        archticsCountry = null
    )

    /**
     * Only the host member supplies a global id; the terms-of-use flag is always false here.
     */
    fun toHostMemberInfo(member: TMMemberInfo.HostMember): UserInfoManager.MemberInfo =
        memberInfo(member.memberId, member.firstName, member.lastName, member.email, member.phone,
            null, member.globalUserId, false)

    /**
     * Only the Archtics member carries the terms-of-use acceptance flag.
     */
    fun toArchticsMemberInfo(member: TMMemberInfo.ArchticsMember): UserInfoManager.MemberInfo =
        memberInfo(member.memberId, member.firstName, member.lastName, member.email, member.phone,
            null, null, member.isTouAcceptanceRequired)

    fun toMfxMemberInfo(member: TMMemberInfo.MfxMember): UserInfoManager.MemberInfo =
        memberInfo(member.memberId, member.firstName, member.lastName, member.email, member.phone,
            null, null, false)

    /**
     * The SportXR member is the only one that supplies a postal code.
     */
    fun toSportXRMemberInfo(member: TMMemberInfo.SportXRMember): UserInfoManager.MemberInfo =
        memberInfo(member.memberId, member.firstName, member.lastName, member.email, member.phone,
            member.postalCode, null, false)

    /**
     * A null list stays null rather than becoming empty; order is kept, and each account keeps its
     * id, name, current flag and default flag.
     */
    fun toMemberRelatedAccounts(accounts: List<TMMemberInfo.ArchticsMember.MemberRelatedAccount>?): List<MemberRelatedAccount>? =
        accounts?.map { MemberRelatedAccount(it.memberId, it.name, it.isCurrent, it.isDefault) }
}
