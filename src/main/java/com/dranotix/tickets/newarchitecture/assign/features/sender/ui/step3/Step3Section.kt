/*
 * Step 3 of the assign sheet: the tickets left after the owner's go to contacts. Assigned tickets
 * show their assignee and status (with remove while allowed); each free ticket can be assigned,
 * which opens the contact choice (recent, device contacts, or manual entry) and the dependants
 * question. After an assign or a cancellation the recipient is told through a mail or SMS app.
 * Flags in the state open warnings, or leave the sheet for the transfer flow or the tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.SelectContact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketNonSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketWithAction

/**
 * Draws step 3 from viewState alone and reports every user action through dispatch; screen changes
 * and app launches happen here as effects of flags in the state, and their outcomes go back as
 * events.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3Section(
    viewState: AssignSenderState.Step3,
    dispatch: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {
    val context = LocalContext.current
    // When selection is null every free ticket gets an assign label; when it is set, its selected
    // ticket shows the contact choice and the others get none.
    val selection = viewState.assigneeSelection
    val confirmed = viewState.confirmed

    // The picker result is accepted only with RESULT_OK and a data URI; then the phone entry is
    // read, and if any of this fails the manual-entry Cancel event is dispatched instead of a
    // selected contact.
    val contactPicker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val contact = result.data?.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { readPhoneContact(context, it) }
        dispatch(
            if (contact != null) SelectContact.AddFromMyContacts.SelectContact(contact)
            else SelectContact.EnterManually.Cancel
        )
    }
    // Separate launchers for the sent and the cancelled message, so closing the mail or SMS app
    // reports the matching event whatever its result code.
    val sentComposer = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dispatch(ContactSelected.MessageComposerClosed)
    }
    val cancelledComposer = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dispatch(ContactSelected.MessageComposerClosedForTransferCancelled)
    }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.tickets_assign_step3_title),
            color = Color(0xFF121212),
            style = MaterialTheme.typography.titleMedium
        )

        // Each confirmed ticket with an assignee is listed with its contact and status; the shown
        // name is first and last name with blanks dropped, falling back to the contact's email or
        // number when both are blank, with a remove label only when canDelete.
        confirmed?.tickets.orEmpty().mapNotNull { it.assignee }.forEach { assignee ->
            TicketWithAction(
                ticket = assignee.selectedTicket,
                actionLabel = if (assignee.canDelete) stringResource(R.string.tickets_assign_remove) else null,
                onAction = DeleteAssigneeAction(dispatch, assignee),
                extra = {
                    val name = listOf(assignee.contact.firstName, assignee.contact.lastName).filter { it.isNotBlank() }.joinToString(" ")
                    val status = stringResource(
                        if (assignee.status == Assignee.Status.ACCEPTED) R.string.tickets_assign_accepted else R.string.tickets_assign_pending
                    )
                    Text(
                        text = stringResource(R.string.tickets_assign_assigned_to, name.ifBlank { assignee.contact.info }, status),
                        color = Color(0xFF646464),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            )
            // The assignee's dependant tickets follow it, shown without any action.
            assignee.dependantTickets.orEmpty().forEach { TicketNonSelectable(it) }
        }

        // Created once per composition and shared by every free ticket's click lambda.
        val assignTicket = AssignTicketAction(dispatch)
        viewState.tickets.orEmpty().forEach { ticket ->
            val isSelected = selection?.tickets.orEmpty().any { it.ticket.id == ticket.id && it.isSelected }
            if (selection != null && isSelected) {
                TicketNonSelectable(ticket)
                // Phone and Mail sources show manual entry in place; any other source, or none,
                // shows the assignee choice with the current contact selection.
                when (val source = selection.selectContact?.source) {
                    is Source.Phone, is Source.Mail -> ManualContactEntry(source, dispatch)
                    else -> AssigneeSelection(ticket, selection.selectContact, selection.contactSelected, dispatch)
                }
            } else {
                // While a selection is open the other free tickets get no action label; the assign
                // label appears only when selection is null.
                TicketWithAction(
                    ticket = ticket,
                    actionLabel = if (selection == null) stringResource(R.string.tickets_assign_assign) else null,
                    onAction = { assignTicket(ticket) }
                )
            }
        }

        // The transfer-instead button needs no open selection and at least one free ticket; a null
        // tickets list counts as empty.
        if (selection == null && !viewState.tickets.isNullOrEmpty()) {
            TextButton(onClick = StartTransferRequestAction(dispatch), modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.tickets_assign_step3_transfer_instead),
                    color = AssignTheme.colors.primaryContainer,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    // A Native source opens the system phone-contact picker instead of a form; the effect is keyed
    // on selectContact, so it launches once per new value rather than on each recomposition, and
    // the result comes back through contactPicker.
    if (selection?.selectContact?.source is Source.Native) {
        LaunchedEffect(selection.selectContact) {
            contactPicker.launch(Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE))
        }
    }

    // An already-assigned error shows a warning naming the contact's email or number; OK
    // dispatches its dismissal.
    selection?.contactAlreadyAssignedError?.let { error ->
        WarningSheet(
            bottomSheetState = rememberModalBottomSheetState(),
            title = stringResource(R.string.tickets_assign_already_assigned_title),
            info = stringResource(R.string.tickets_assign_already_assigned_info, error.contact.info),
            buttonText = stringResource(R.string.tickets_assign_ok),
            onClick = { dispatch(ContactSelected.DismissUnableToAssignSeatWarning) }
        )
    }

    // The cancel-transfer dialog confirms with the contact and ticket it was opened for, so the
    // event names exactly the assign to remove; both dismissal paths send the same Dismiss event.
    confirmed?.showCancelTransferDialog?.let { dialog ->
        AlertDialog(
            onDismissRequest = { dispatch(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss) },
            title = { Text(stringResource(R.string.tickets_assign_cancel_transfer_title)) },
            text = { Text(stringResource(R.string.tickets_assign_cancel_transfer_info, dialog.contact.firstName)) },
            confirmButton = {
                TextButton(onClick = {
                    dispatch(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm(dialog.contact, dialog.ticket))
                }) { Text(stringResource(R.string.tickets_assign_remove)) }
            },
            dismissButton = {
                TextButton(onClick = { dispatch(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss) }) {
                    Text(stringResource(R.string.tickets_assign_cancel))
                }
            }
        )
    }

    // Sent and cancelled notifications each use their own launcher and acknowledgement action, so
    // both may be composed at once without mixing their results.
    confirmed?.transferSentNotification?.let { notification ->
        Notify(notification, sentComposer, NotificationSentAction(dispatch))
    }
    confirmed?.transferCancelledNotification?.let { notification ->
        Notify(notification, cancelledComposer, TransferCancelledNotifiedAction(dispatch))
    }

    when {
        // The branches are checked in order, so when both flags are set only the no-transferrable
        // error is shown.
        viewState.showNoTransferrableTicketsError -> WarningSheet(
            bottomSheetState = rememberModalBottomSheetState(),
            title = stringResource(R.string.tickets_assign_no_transferrable_title),
            info = stringResource(R.string.tickets_assign_no_transferrable_info),
            buttonText = stringResource(R.string.tickets_assign_ok),
            onClick = { dispatch(AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError) }
        )
        viewState.showTransferWarning -> WarningSheet(
            bottomSheetState = rememberModalBottomSheetState(),
            title = stringResource(R.string.tickets_assign_no_transferrable_title),
            info = stringResource(R.string.tickets_assign_no_tickets_for_transfer_info),
            buttonText = stringResource(R.string.tickets_assign_ok),
            onClick = { dispatch(AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning) }
        )
    }

    // Keyed on Unit, the effect runs once while startTransferFlow stays true; after navigating it
    // sends OnResetNavigations.
    if (viewState.startTransferFlow) {
        LaunchedEffect(Unit) {
            navigator.toTransferFlow()
            dispatch(AssignSenderEvents.OnResetNavigations)
        }
    }
    // Keyed on goTo, so a new destination runs the effect again; it opens the event's tickets by
    // eventId and then sends OnResetNavigations.
    viewState.goToManageTickets?.let { goTo ->
        LaunchedEffect(goTo) {
            navigator.toManageTickets(goTo.eventId)
            dispatch(AssignSenderEvents.OnResetNavigations)
        }
    }
}

/**
 * Hands the notification to MessageComposer once per notification: the composer launches the mail
 * or SMS chooser, or shows the toast, as a side effect of being composed.
 */
@Composable
private fun Notify(
    notification: TransferSentOrCancelledNotification,
    launcher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    onToastDisplayed: () -> Unit
) {
    // The flag is remembered per notification: the first composition for a notification sets it
    // and composes MessageComposer, later recompositions return before reaching it, and a
    // different notification value starts unhandled again.
    var handled by remember(notification) { mutableStateOf(false) }
    if (handled) return
    handled = true
    // The composer text depends on the message kind: accepted messages carry event name, ticket
    // count and link, cancelled ones event name and transferred count; no message gives null.
    val composerMessage = when (val message = notification.mailOrSmsMessage) {
        is TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted -> stringResource(
            R.string.tickets_assign_step3_accept_message,
            message.message.eventName, message.message.ticketsCount, message.message.url
        )
        is TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled -> stringResource(
            R.string.tickets_assign_step3_cancelled_message,
            message.message.eventName, message.message.ticketsTransferredCount
        )
        null -> null
    }
    // The toast names the contact for a sent transfer and is fixed text for a cancelled one; null
    // means no toast.
    val toastMessage = when (val toast = notification.toastMessage) {
        is TransferSentOrCancelledNotification.ToastMessage.TransferSent ->
            stringResource(R.string.tickets_assign_step3_transfer_sent, toast.message.contactName)
        TransferSentOrCancelledNotification.ToastMessage.TransferCancelled ->
            stringResource(R.string.tickets_assign_step3_transfer_cancelled)
        null -> null
    }
    MessageComposer(
        notificationAppLauncher = launcher,
        toastMessage = toastMessage,
        onToastDisplayedCallback = onToastDisplayed,
        contact = notification.contact,
        composerMessage = composerMessage
    )
}

/** The picked phone entry as a contact: display name split into first and last, and its number. */
private fun readPhoneContact(context: Context, uri: Uri): Contact? =
    context.contentResolver.query(
        uri,
        arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
        null, null, null
    )?.use { cursor ->
        if (!cursor.moveToFirst()) return@use null
        // A null display name becomes empty, but a missing number gives no contact at all, which
        // the picker callback treats as cancel.
        val name = cursor.getString(0).orEmpty().trim()
        val number = cursor.getString(1) ?: return@use null
        // The name is split at its first space: "Mary Ann Smith" gives first "Mary" and last "Ann
        // Smith"; a one-word name has an empty last name.
        Contact(
            firstName = name.substringBefore(' '),
            lastName = name.substringAfter(' ', ""),
            info = number,
            type = Contact.Type.PHONE
        )
    }
