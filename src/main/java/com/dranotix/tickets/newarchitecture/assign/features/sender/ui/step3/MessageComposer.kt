/*
 * Hands a composed message to an outside app. For a non-blank message, it builds a SENDTO intent
 * addressed to the contact by email or SMS, wraps it in a chooser, and launches it through the
 * given launcher. If no app handles the intent, or no message is given, it shows a toast and then
 * calls onToastDisplayedCallback. The launch path never calls that callback.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

@Composable
fun MessageComposer(
    notificationAppLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    toastMessage: String?,
    onToastDisplayedCallback: () -> Unit,
    contact: Contact,
    composerMessage: String?
) {
    val context = LocalContext.current

    if (composerMessage.isNullOrBlank().not()) {
        val intent = Intent(Intent.ACTION_SENDTO)
        val type: String

        when (contact.type) {
            Contact.Type.MAIL -> {
                intent.data = Uri.parse("mailto:${contact.info}")
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    stringResource(R.string.tickets_assign_step3_new_tickets)
                )
                intent.putExtra(Intent.EXTRA_TEXT, composerMessage)
                type = "email"
            }

            Contact.Type.PHONE -> {
                intent.data = Uri.parse("smsto:${contact.info}")
                intent.putExtra("sms_body", composerMessage)
                type = "SMS"
            }
        }

        intent.flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP

        val chooserIntent = Intent.createChooser(
            intent,
            stringResource(R.string.tickets_assign_step3_choose_app_message, type)
        )

        // The check is made on the inner intent, so it asks whether any app handles the mailto or
        // smsto data itself.
        if (intent.resolveActivity(context.packageManager) != null) {
            notificationAppLauncher.launch(chooserIntent)
        } else {
            Toast.makeText(
                context,
                stringResource(R.string.tickets_assign_step3_app_not_found, type),
                Toast.LENGTH_LONG
            ).show()
            onToastDisplayedCallback()
        }
    } else {
        // A null or blank message ends up here, and toastMessage is shown as given.
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        onToastDisplayedCallback()
    }
}
