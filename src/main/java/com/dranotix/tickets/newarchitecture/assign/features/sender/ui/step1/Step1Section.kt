/*
 * Step 1 of the assign sheet: is the owner going to the event? Yes opens step 2; No leads to the
 * transfer flow, or to a warning when tickets are already assigned. Once answered, the answer
 * stays with a Change action that resets the assign.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.ActiveLargeButtonTextView
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * All state is read from viewState and every user action goes out through dispatch. The navigator
 * is used only to open the transfer flow. The question is drawn first, then at most one side
 * effect chosen from options.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step1Section(
    viewState: AssignSenderState.Step1,
    dispatch: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.tickets_assign_step1_title, viewState.eventName),
            color = Color(0xFF121212),
            style = MaterialTheme.typography.titleMedium
        )
        // A non-null confirmed means the question has been answered: the row replaces both answer
        // buttons, and Change sends OnAttending.Reset.
        if (viewState.confirmed != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.tickets_assign_step1_attending),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF646464),
                    style = MaterialTheme.typography.bodyMedium
                )
                TextButton(onClick = { dispatch(AssignSenderEvents.OnAttending.Reset) }) {
                    Text(stringResource(R.string.tickets_assign_change), color = AssignTheme.colors.primaryContainer)
                }
            }
        } else {
            // Yes and No only dispatch events; the state decides whether Yes leads to step 2 and
            // whether No sets one of the options flags handled below.
            Button(
                onClick = { dispatch(AssignSenderEvents.OnAttending.Yes) },
                shape = RoundedCornerShape(4.dp),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer)
            ) {
                ActiveLargeButtonTextView(text = stringResource(R.string.tickets_assign_step1_yes))
            }
            OutlinedButton(
                onClick = { dispatch(AssignSenderEvents.OnAttending.No) },
                shape = RoundedCornerShape(4.dp),
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer)
            ) {
                Text(stringResource(R.string.tickets_assign_step1_no), color = AssignTheme.colors.primaryContainer)
            }
        }
    }

    // This return comes after the Column, so the question always shows; only the transfer
    // navigation and warning sheets wait for options.
    val options = viewState.options ?: return
    // The first true flag wins: transfer over transfer-disabled, and transfer-disabled over
    // unable-to-unassign. So at most one of the three is acted on in a composition, even when
    // several flags are set.
    when {
        // Keyed on options, the effect runs once for each new options value instead of on every
        // recomposition. Dispatching OnResetNavigations after navigating lets the state clear
        // goToTransferFlow. Without it, any later options value that still had the flag set would
        // open the transfer flow again.
        options.goToTransferFlow -> LaunchedEffect(options) {
            navigator.toTransferFlow()
            dispatch(AssignSenderEvents.OnResetNavigations)
        }
        // The sheet stays in composition for as long as the flag is set. Its button only
        // dispatches the dismiss event, so the state must clear showTransferDisabled for the sheet
        // to close.
        options.showTransferDisabled -> WarningSheet(
            bottomSheetState = rememberModalBottomSheetState(),
            title = stringResource(R.string.tickets_assign_transfer_disabled_title),
            info = stringResource(R.string.tickets_assign_transfer_disabled_info),
            buttonText = stringResource(R.string.tickets_assign_ok),
            onClick = { dispatch(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning) }
        )
        // Reached only when neither earlier flag is set. It closes the same way: the dismiss event
        // must clear showUnableToUnassign in the state.
        options.showUnableToUnassign -> WarningSheet(
            bottomSheetState = rememberModalBottomSheetState(),
            title = stringResource(R.string.tickets_assign_unable_to_unassign_title),
            info = stringResource(R.string.tickets_assign_unable_to_unassign_info),
            buttonText = stringResource(R.string.tickets_assign_ok),
            onClick = { dispatch(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning) }
        )
    }
}
