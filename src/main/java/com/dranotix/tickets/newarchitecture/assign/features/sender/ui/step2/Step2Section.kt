/*
 * Step 2 of the assign sheet: the owner picks their own ticket, then says who goes with them
 * (dependant tickets). Once confirmed, the chosen tickets stay shown with a Change action.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketNonSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketWithAction

/**
 * The body shows one of three views, checked in order: the confirmed tickets, then the dependant
 * question for a picked ticket, then the list of tickets to pick from. Every action goes out
 * through onEvent; nothing is changed here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step2Section(
    viewState: AssignSenderState.Step2,
    onEvent: (AssignSenderEvents) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.tickets_assign_step2_title),
                modifier = Modifier.weight(1f),
                color = Color(0xFF121212),
                style = MaterialTheme.typography.titleMedium
            )
            // Change shows in the title row only after confirmation. It sends
            // TicketConfirmed.Reset and leaves the views above to follow the new state.
            if (viewState.confirmed != null) {
                TextButton(onClick = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.Reset) }) {
                    Text(stringResource(R.string.tickets_assign_change), color = AssignTheme.colors.primaryContainer)
                }
            }
        }

        val confirmed = viewState.confirmed
        val selection = viewState.dependantSelection
        // If confirmed and dependantSelection are both set, confirmed wins and the dependant
        // question is not shown.
        when {
            confirmed != null -> {
                TicketNonSelectable(confirmed.selectedTicket)
                // A null dependant list shows only the owner's ticket. Each dependant is drawn
                // read-only, in the order the state holds them.
                confirmed.dependantTickets.orEmpty().forEach { TicketNonSelectable(it) }
                // The warning sits over the confirmed tickets until the dismiss event leads the
                // state to clear showUnableToUnassignWarning.
                if (confirmed.showUnableToUnassignWarning) {
                    WarningSheet(
                        bottomSheetState = rememberModalBottomSheetState(),
                        title = stringResource(R.string.tickets_assign_unable_to_unassign_title),
                        info = stringResource(R.string.tickets_assign_unable_to_unassign_info),
                        buttonText = stringResource(R.string.tickets_assign_ok),
                        onClick = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning) }
                    )
                }
            }

            selection != null -> {
                // The picked ticket stays above the question as a read-only card. The question
                // itself offers only the tickets in dependantTickets.
                TicketNonSelectable(selection.ticket)
                // The arguments are positional and must follow DependantSection's parameter order.
                // Confirm sends the picked ticket together with the ticked list, which is empty
                // when the switch is off. Cancel and the switch only raise events; the state must
                // store isTicketsListVisible for the switch to move.
                DependantSection(
                    Modifier,
                    stringResource(R.string.tickets_assign_step2_dependants_question),
                    stringResource(R.string.tickets_assign_confirm),
                    selection.dependantTickets.orEmpty(),
                    { onEvent(AssignSenderEvents.OnOwner.TicketSelected.Cancel) },
                    { onEvent(AssignSenderEvents.OnOwner.TicketSelected.Confirm(selection.ticket, it)) },
                    selection.isTicketsListVisible,
                    { onEvent(AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility(it)) }
                )
            }

            else -> viewState.tickets.forEach { ticket ->
                TicketWithAction(
                    ticket = ticket,
                    actionLabel = stringResource(R.string.tickets_assign_select),
                    onAction = { onEvent(AssignSenderEvents.OnOwner.SelectTicket.Click(ticket)) }
                )
            }
        }
    }
}
