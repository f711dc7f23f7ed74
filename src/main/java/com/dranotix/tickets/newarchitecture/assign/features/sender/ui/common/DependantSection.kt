/*
 * Asks whether others go with the holder of the chosen ticket. A switch shows the remaining
 * tickets as a checklist; confirming hands back the ticked ones (none while the list is hidden),
 * cancelling drops the chosen ticket.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.ActiveLargeButtonTextView
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * The switch never flips on its own: it shows isTicketsListVisible and only reports taps through
 * onSwitchTicketsVisibility, so the caller must store the new value and pass it back before the
 * list opens or closes. Only the ticked set is held here.
 */
@Composable
fun DependantSection(
    modifier: Modifier,
    title: String,
    confirmLabel: String,
    tickets: List<Ticket>,
    onCancel: () -> Unit,
    onConfirm: (List<Ticket>) -> Unit,
    isTicketsListVisible: Boolean,
    onSwitchTicketsVisibility: (Boolean) -> Unit
) {
    // The ticks are held outside the visible branch, so hiding and reshowing the list keeps them.
    // The key is tickets, so a list with different contents starts again with nothing ticked,
    // while an equal list keeps the current ticks.
    val selected = remember(tickets) { mutableStateListOf<Ticket>() }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With no other tickets, the question, switch and checklist are all skipped and only the
        // confirm and cancel buttons remain; confirm then always hands back an empty list.
        if (tickets.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF121212),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.width(8.dp))
                Switch(checked = isTicketsListVisible, onCheckedChange = onSwitchTicketsVisibility)
            }
            if (isTicketsListVisible) {
                tickets.forEach { ticket ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The tick is read from selected on each recomposition, so the box shows
                        // checked only after add or remove has changed the state list.
                        Checkbox(
                            checked = ticket in selected,
                            onCheckedChange = { checked -> if (checked) selected.add(ticket) else selected.remove(ticket) }
                        )
                        Column {
                            Text(ticketTitle(ticket), style = MaterialTheme.typography.bodyMedium)
                            Text(ticketSubtitle(ticket), style = MaterialTheme.typography.bodySmall, color = Color(0xFF646464))
                        }
                    }
                }
            }
        }
        // Ticks still held while the list is hidden are dropped here: tick two tickets, switch
        // off, confirm, and onConfirm gets an empty list. toList gives the caller a copy, so later
        // ticks do not change what was handed over.
        Button(
            onClick = { onConfirm(if (isTicketsListVisible) selected.toList() else emptyList()) },
            shape = RoundedCornerShape(4.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer)
        ) {
            ActiveLargeButtonTextView(text = confirmLabel)
        }
        // Cancel does not clear the ticks; they reset only when a list with different contents
        // arrives in tickets.
        TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.tickets_assign_step3_cancel_selection),
                color = AssignTheme.colors.primaryContainer,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
