/*
 * The authentication client's source for a login backend of the older code.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi

@Suppress("UNUSED_PARAMETER")
internal fun TMLoginApi.BackendName.toClientType(context: Context): AuthSource = when (this) {
    TMLoginApi.BackendName.HOST -> AuthSource.HOST
    TMLoginApi.BackendName.ARCHTICS -> AuthSource.ARCHTICS
    TMLoginApi.BackendName.MICROFLEX -> AuthSource.MFX
    TMLoginApi.BackendName.SPORTXR -> AuthSource.SPORTXR
}
