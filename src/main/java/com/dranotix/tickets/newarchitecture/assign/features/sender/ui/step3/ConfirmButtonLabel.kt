/*
 * Composable that renders the confirm button's label inside a RowScope and chooses the string by
 * contact source. Mail shows tickets_assign_confirm and Phone shows tickets_assign_send.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

@Composable
fun RowScope.ConfirmButtonLabel(viewState: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source) {
    // Any other source subtype falls back to a literal "-", which is not localised.
    val buttonText = when (viewState) {
        is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> {
            stringResource(R.string.tickets_assign_confirm)
        }

        is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> {
            stringResource(R.string.tickets_assign_send)
        }

        else -> "-"
    }
    // The label uses the theme's titleMedium style, so it follows the MaterialTheme typography.
    Text(
        text = buttonText,
        style = MaterialTheme.typography.titleMedium,
    )
}
