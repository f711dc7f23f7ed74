/*
 * What the tickets library clears when the member signs out, after the authentication client
 * has ended its session: the login state and cached events of each backend and every cache file
 * of the SDK (TMLoginApi.logOutAll).
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.TMLoginApi

class LogoutInteractor(private val context: Context) {

    fun logout() {
        TMLoginApi.getInstance(context).logOutAll()
    }
}
