/*
 * The pieces of a ticket card: a ticket icon, the section and row as title and the seat as
 * subtitle, each placed by the modifier its caller built.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

@Composable
fun TicketNonSelectableContent(
    ticket: Ticket,
    iconModifier: Modifier,
    titleModifier: Modifier,
    subtitleModifier: Modifier
) {
    Image(
        painter = painterResource(id = R.drawable.tickets_assign_ic_ticket),
        contentDescription = null,
        modifier = iconModifier.size(24.dp)
    )
    Text(
        text = ticketTitle(ticket),
        modifier = titleModifier,
        color = Color(0xFF121212),
        style = MaterialTheme.typography.titleSmall
    )
    Text(
        text = ticketSubtitle(ticket),
        modifier = subtitleModifier,
        color = Color(0xFF646464),
        style = MaterialTheme.typography.bodySmall
    )
}

/** "Sec 101, Row 5"; a missing part is shown as "-". */
@Composable
fun ticketTitle(ticket: Ticket): String =
    stringResource(R.string.tickets_assign_ticket_title, ticket.section ?: "-", ticket.row ?: "-")

@Composable
fun ticketSubtitle(ticket: Ticket): String =
    stringResource(R.string.tickets_assign_ticket_seat, ticket.seat ?: "-")
