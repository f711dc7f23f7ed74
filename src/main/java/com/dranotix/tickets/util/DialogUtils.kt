/*
 * Builds the SDK's modal dialogs: server-supplied alerts, event-list health-check notices, a
 * transfer recipient warning and a session-expired prompt. The first three use AuroraDialog, are
 * shown at once (the alert only when it has actions) and hand button results to a listener. The
 * session-expired one is an AppCompat AlertDialog that is only built and returned, so the caller
 * must show it.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.dialog.AuroraBaseDialog
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object DialogUtils {

    @JvmStatic
    fun showAlertDialog(
        context: Context,
        alertMessageResponseObject: TmxAlertMessageResponseObject
    ) {
        AuroraDialog(context).apply {
            setTitle(alertMessageResponseObject.title)
            setText(alertMessageResponseObject.body)
            // With no actions the dialog is configured but never shown; otherwise each action adds
            // a white button, and any button press dismisses the dialog.
            if(!alertMessageResponseObject.actions.isNullOrEmpty()){
                alertMessageResponseObject.actions!!.forEach {
                    addButton(it.actionTitle, AuroraDialog.ButtonStyle.WHITE)
                    setResultListener { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                setCancelable(true)
                show()
            }
        }

    }

    fun showHealthCheckDialog(
        context: Context,
        healthCheck: TmxEventListResponseBody.HealthCheck,
        resultListener: AuroraBaseDialog.ResultListener?
    ) {
        val alertDialog = AuroraDialog(context).apply {
            // Title, icon and body are each added only when their field is non-empty, so a bare
            // health check still shows the two buttons.
            if(!TextUtils.isEmpty(healthCheck.mSummary)) {
                setTitle(healthCheck.mSummary)
                setTitleSize(TITLE_SIZE)
            }
            if (healthCheck.mSmallIcon?.isNotEmpty() == true) {
                val iconSize = context.dpToPx(HEALTH_CHECK_ICON_SIZE).roundToInt()
                titleIcon.visibility = View.VISIBLE
                // Picasso loads the icon asynchronously as a square sized to the dpToPx result for
                // HEALTH_CHECK_ICON_SIZE, rounded to whole pixels, and falls back to the
                // health_check_small drawable on failure.
                Picasso.get().load(healthCheck.mSmallIcon)
                    .resize(iconSize, iconSize)
                    .error(R.drawable.health_check_small).into(titleIcon)
            }
            if (healthCheck.mDescription?.isNotEmpty() == true) {
                setText(healthCheck.mDescription)
            }
            // Buttons are added in this order, Learn more then Got it, and both report to the
            // caller's resultListener.
            addButton(
                context.resources.getString(R.string.tickets_learn_more),
                AuroraDialog.ButtonStyle.WHITE
            )
            addButton(
                context.resources.getString(R.string.tickets_got_it),
                AuroraDialog.ButtonStyle.COLOR
            )
            setResultListener(resultListener)
        }
        alertDialog.show()
    }

    @JvmStatic
    fun showNeedDifferentRecipientDialog(context: Context, resultListener: AuroraBaseDialog.ResultListener?){
        AuroraDialog(context).apply {
            setTitle(context.getString(R.string.tickets_transfer_pardon_the_interruption))
            setText(context.getString(R.string.tickets_transfer_recipient_different_from_account_holder))
            addButton(context.getString(R.string.tickets_transfer_ok), AuroraDialog.ButtonStyle.COLOR)
            setResultListener(resultListener)
        }.show()
    }

    fun getSessionExpiredDialog(context: Context, sessionExpiredListener: (Unit) -> Unit): AlertDialog {
        return AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle).run {
            setTitle(context.getString(R.string.tickets_session_expired))
            setMessage(context.getString(R.string.tickets_please_signed_in_again))
            // Not cancelable, so back presses and outside taps cannot close it; the OK button only
            // dismisses, and the dismiss listener then calls sessionExpiredListener, which also
            // fires on any other dismissal.
            setCancelable(false)
            setPositiveButton(context.getString(R.string.tickets_session_expired_ok_button)) { _, _ -> }
            setOnDismissListener {
                sessionExpiredListener(Unit)
            }
            create()
        }
    }
}

// Shared sizing constants: a float icon size and an integer title size.
internal const val HEALTH_CHECK_ICON_SIZE = 24f
internal const val TITLE_SIZE = 20
