/*
 * One contact as a row: the name over the email or number. Tapping the row selects it; when
 * onRemove is given, a cancel icon at the end removes it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Draws one contact; onContactSelected receives the same contact passed in, and onRemove defaults
 * to null so callers that only pick contacts get no remove control.
 */
@Composable
fun Contact(
    contact: Contact,
    onContactSelected: (Contact) -> Unit,
    onRemove: (() -> Unit)? = null
) {
    // The click modifier sits on the full-width Surface, so a tap anywhere on the row, not just on
    // the text, selects the contact.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onContactSelected(contact) },
        shape = RoundedCornerShape(4.dp),
        color = Color.White,
        border = BorderStroke(1.dp, Color(0xFFD6D6D6))
    ) {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width the icon does not use, so a long name
            // or email cannot push the remove icon off the row.
            Column(modifier = Modifier.weight(1f)) {
                // Blank parts are dropped before joining, so first name "Ann" with a blank last
                // name shows "Ann" with no trailing space; when both are blank the line is empty.
                Text(
                    text = listOf(contact.firstName, contact.lastName).filter { it.isNotBlank() }.joinToString(" "),
                    color = Color(0xFF121212),
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(text = contact.info, color = Color(0xFF646464), style = MaterialTheme.typography.bodySmall)
            }
            if (onRemove != null) {
                // The icon button handles its own tap, so pressing it runs onRemove rather than
                // the row's selection.
                IconButton(onClick = onRemove) {
                    Image(
                        painter = painterResource(id = R.drawable.tickets_ic_cancel_black),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}
