/* The banner over the events list telling how many assigned tickets wait to be accepted. */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * Draws a full-width card that is clickable over its whole surface and shows one pluralised count
 * line. The count and the click handling come from the caller.
 */
@Composable
fun PendingAssignsBanner(itemsCount: Int, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable { onClick() }
    ) {
        Row(modifier = Modifier.padding(16.dp)) {
            // itemsCount is passed twice: first to choose the plural form, then as the format
            // argument. So 1 and 3 can resolve to different strings.
            Text(pluralStringResource(R.plurals.tickets_assign_pending_banner, itemsCount, itemsCount))
        }
    }
}
