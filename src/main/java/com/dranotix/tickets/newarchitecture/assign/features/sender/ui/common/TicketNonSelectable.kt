/*
 * Renders a ticket as a full-width white card with a light grey 1dp border and an icon, title and
 * subtitle laid out by a ConstraintLayout. Three references are created, and each gets a
 * constraint object that links it to the others. The resulting modifiers go to
 * TicketNonSelectableContent, which takes the ticket and places its pieces with them.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

@Composable
fun TicketNonSelectable(ticket: Ticket) {

    // Clickable with a no-op handler so the card swallows taps
    val cardMod = Modifier
        .fillMaxWidth()
        .clickable(onClick = {})

    val border = BorderStroke(
        1.dp,
        Color(android.graphics.Color.parseColor("#d6d6d6"))
    )

    Card(
        modifier = cardMod,
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = border
    ) {
        ConstraintLayout(modifier = Modifier.padding(16.dp)) {
            // All three references must exist before any constraint is built, because each
            // constraint class takes the other elements' references.
            val (icon, title, subtitle) = createRefs()
            // The icon's vertical span depends on the title and subtitle, which in turn sit after
            // and under the icon, so changing one constraint can shift the others.
            TicketNonSelectableContent(
                ticket = ticket,
                iconModifier = Modifier.constrainAs(icon, HeaderConstraint(title, subtitle)),
                titleModifier = Modifier.constrainAs(title, TitleConstraint(icon, subtitle)),
                subtitleModifier = Modifier.constrainAs(subtitle, SubtitleConstraint(title))
            )
        }
    }
}
