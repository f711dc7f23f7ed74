/* A ticket card like TicketNonSelectable with one text action at its end (select, assign). */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * Uses the same title and subtitle text as TicketNonSelectableContent through ticketTitle and
 * ticketSubtitle, but lays out its own icon and text row instead of calling it. A null actionLabel
 * hides the button, and then onAction can never run.
 */
@Composable
fun TicketWithAction(
    ticket: Ticket,
    actionLabel: String?,
    onAction: () -> Unit,
    extra: (@Composable () -> Unit)? = null
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFD6D6D6))
    ) {
        // The 16dp padding sits inside the card's 1dp grey border, so the icon, the text and the
        // button all keep clear of the edge.
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.tickets_assign_ic_ticket),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text column whatever width the icon, the spacer and the button
            // leave, so a long title wraps instead of pushing the action off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(ticketTitle(ticket), color = Color(0xFF121212), style = MaterialTheme.typography.titleSmall)
                Text(ticketSubtitle(ticket), color = Color(0xFF646464), style = MaterialTheme.typography.bodySmall)
                // extra is drawn under the subtitle inside the same column, so it shares that
                // leftover width. With the default null, nothing more is drawn.
                extra?.invoke()
            }
            if (actionLabel != null) {
                // The label uses the branding colour as its text, the same colour that filled
                // buttons use as their background.
                TextButton(onClick = onAction) {
                    Text(actionLabel, color = AssignTheme.colors.primaryContainer, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
