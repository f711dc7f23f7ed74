/*
 * Holds one account's identity details for switching between accounts; every field has a default,
 * so callers can build it from partial data.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.TmxAccountDetailsResponseBody

/**
 * Equality covers all six fields; memberRelatedAccount defaults to a new empty
 * MemberRelatedAccount rather than null.
 */
data class AccountSwitchItem(
    val nickname: String? = null,
    val email: String? = null,
    val name: String? = null,
    val accountId: String? = null,
    val phone: String? = null,
    val memberRelatedAccount: TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount = TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount()
)
