/*
 * Supplies a UserInfoUpdater by returning the UserInfoManager instance for the given Context each
 * time it is asked.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context

import com.dranotix.tickets.login.UserInfoManager

internal class UserInfoUpdaterWithSingleton(private val context: Context): UserInfoUpdaterProvider {

    override fun getUserInfoUpdater(): UserInfoUpdater
     = UserInfoManager.getInstance(context)

}
