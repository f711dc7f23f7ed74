/*
 * Renders the contact-picking step as one padded column: two full-width buttons pass taps to the
 * add-from-contacts and manual-entry callbacks, an optional block lists recent contacts, and a
 * divider sets these apart from a cancel text button. The composable holds no state of its own.
 * Every action goes up through its lambda parameters, so the caller decides what each tap does.
 * Children appear top to bottom in the order they are emitted.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
fun ContactSelection(
    onAddFromMyContact: () -> Unit,
    onEnterManually: () -> Unit,
    recentContacts: List<Contact>?,
    onRecentContactSelected: (Contact) -> Unit,
    onCancelTicketSelected: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 16.dp
        )
    ) {
        // This is the filled primary button. The AssignTheme pair
        // primaryContainer/onPrimaryContainer gives the fill and the label colour.
        Button(
            onClick = onAddFromMyContact,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AssignTheme.colors.primaryContainer
            )
        ) {
            Text(
                text = stringResource(R.string.tickets_assign_step3_add_from_my_contacts),
                color = AssignTheme.colors.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }

        // The border and the label both use primaryContainer, the colour that fills the button
        // above.
        OutlinedButton(
            onClick = onEnterManually,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer)
        ) {
            Text(
                text = stringResource(R.string.tickets_assign_step3_enter_manually),
                color = AssignTheme.colors.primaryContainer,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        }

        // The whole recent-contacts block, header and spacers included, is emitted only when the
        // list is non-null with at least one entry. Null and empty both skip it, so the divider
        // then follows the manual-entry button directly.
        if (recentContacts.isNullOrEmpty().not()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.tickets_assign_step3_recent_contacts),
                color = Color("#646464".toColorInt()),
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The ?. is still needed because the contract on isNullOrEmpty does not carry through
            // .not(), so the list is still nullable here. Every row gets the same selection
            // callback and is followed by an 8.dp gap, so the last row also leaves 8.dp before the
            // divider.
            recentContacts?.forEach { contact ->
                Contact(contact = contact, onRecentContactSelected)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // The divider spans the full width with only vertical padding of 8.dp on each side. Its
        // colour is parsed from a hex string with toColorInt.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = 8.dp
                ),
            color = Color("#d6d6d6".toColorInt())
        )

        // Cancel is always shown last, whether or not recent contacts exist.
        TextButton(
            onClick = onCancelTicketSelected,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.tickets_assign_step3_cancel_selection),
                color = AssignTheme.colors.primaryContainer,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}
