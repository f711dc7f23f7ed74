/*
 * Builds the User-Agent header and runs actions only when the device is online.
 */
package com.dranotix.tickets.common

import android.app.AlertDialog
import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

const val HEADER_USER_AGENT = "User-Agent"
/**
 * The closing parenthesis of the system agent is trimmed off and added back after the PSDK part.
 * For example, "Dalvik/2.1.0 (Linux; U; Android 13)" becomes "<appName> Dalvik/2.1.0 (Linux; U;
 * Android 13; PSDK <versionNumber>)".
 */
fun Context.buildUserAgent(): String =
    "${this.appName()} ${System.getProperty("http.agent", "")
        .trimEnd(')')}; PSDK ${TicketsSDKSingleton.versionNumber})"
/**
 * Overwrites any existing User-Agent entry and returns the value it replaced, or null.
 */
fun MutableMap<String, String>.appendUserAgent(context: Context) = this.put(HEADER_USER_AGENT, context.buildUserAgent())
/**
 * When the device is offline, the action is dropped, not queued, and an offline message with a
 * dismiss-only button is shown.
 */
fun Context.isDeviceConnected(action: () -> Unit) {
    TmxNetworkUtil.isDeviceConnected().also {
        if (it) {
            action()
        } else {
            AlertDialog.Builder(this, R.style.TMTicketsBrandingColorDialogStyle)
                .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                .setNeutralButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
