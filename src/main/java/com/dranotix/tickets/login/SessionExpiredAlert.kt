/*
 * The dialog shown when a tickets request was refused as unauthorized (401) while the host
 * activity handles expired sessions: on its button the SDK signs out and the host is told, so it
 * can offer the login again.
 */
package com.dranotix.tickets.login

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object SessionExpiredAlert {

    @JvmStatic
    fun showFailureAlertDialog(activity: Activity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_session_expired)
            .setMessage(R.string.tickets_please_signed_in_again)
            .setCancelable(false)
            .setPositiveButton(R.string.tickets_session_expired_ok_button) { _, _ ->
                TicketsSDKSingleton.logout(activity) {
                    (activity as? SessionExpiredHandler)?.onSessionExpired()
                }
            }
            .show()
    }
}
