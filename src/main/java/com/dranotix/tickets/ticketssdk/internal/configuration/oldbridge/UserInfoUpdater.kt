/*
 * Refreshes the signed-in member's details from the authentication client and keeps them.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo

interface UserInfoUpdater {
    fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo?
    fun updateUserInfoByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo?
}
