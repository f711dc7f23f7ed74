/*
 * Renders the sender side of a ticket transfer as a Compose sheet driven by a single view model.
 * AssignSheet collects the view model's state, dispatches the initial event once, and lays out a
 * stepper, an intro and up to three step sections. Steps 2 and 3 appear only when their part of
 * the state is non-null. Every user action becomes an AssignSenderEvents value passed to
 * viewModel.dispatch, so data moves one way: an event goes in, new state comes out, and the sheet
 * recomposes. Intro also watches a state flag, opens the FAQ when it is set, and then dispatches a
 * reset event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1.Step1Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2.Step2Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3Section

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AssignSheet(
    viewModel: AssignSenderViewModel,
    initialEvent: AssignSenderEvents,  //dispatched once when the sheet is first composed
    navigator: AssignSenderNavigator
) {
    // A back press always goes to My Tickets through the navigator, whichever step is showing, and
    // sends no event to the view model.
    BackHandler {
        navigator.toMyTicketsScreen()
    }

    // Until the flow emits, a default AssignSenderState is used, so the first frame draws with
    // default values.
    val state by viewModel.viewState.collectAsState(initial = AssignSenderState())

    // Keyed on Unit, so the effect runs on first composition only and recompositions caused by
    // state changes do not dispatch the event again.
    LaunchedEffect(Unit) {
        viewModel.dispatch(initialEvent)
    }

    // Loading and Error draw overlays above the column below instead of replacing it, while Idle
    // and every other status add nothing.
    when (state.viewStatus) {
        AssignSenderState.ViewStatus.Idle -> {}
        AssignSenderState.ViewStatus.Loading -> {
            ProgressDialog()
        }

        is AssignSenderState.ViewStatus.Error -> {
            // Pressing OK dispatches OnResetNavigations, and the sheet stays composed for as long
            // as viewStatus remains Error.
            WarningSheet(
                bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
                title = stringResource(id = R.string.tickets_assign_something_wrong),
                info = stringResource(id = R.string.tickets_assign_resubmit),
                buttonText = stringResource(id = R.string.tickets_assign_ok),
                onClick = {
                    viewModel.dispatch(AssignSenderEvents.OnResetNavigations)
                }
            )
        }

        else -> {}
    }

    // Stepper sits outside the scrolling column, so it stays in view while the steps scroll.
    Column(modifier = Modifier.padding(8.dp)) {
        Stepper(state.stepper)
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            // Child sections get lambdas that forward to viewModel.dispatch, so they never hold
            // the view model themselves.
            Intro(state, onEvent = { event ->
                viewModel.dispatch(event)
            }, navigator = navigator)

            Spacer(Modifier.height(24.dp))
            /*
            * Step 1
            **/
            Step1Section(state.step1, dispatch = { event ->
                viewModel.dispatch(event)
            }, navigator = navigator)

            /*
            * Step 2
            **/
            state.step2?.let {
                // The spacer is added only with the step, so no empty gap follows step 1 while
                // step 2 is absent.
                Spacer(Modifier.height(16.dp))
                Step2Section(viewState = it) { event ->
                    viewModel.dispatch(event)
                }
            }

            /*
            * Step 3, optionally followed by the return to my tickets button
            **/
            state.step3?.let {
                Spacer(Modifier.height(16.dp))
                Step3Section(viewState = it,
                    dispatch = { event -> viewModel.dispatch(event) },
                    navigator = navigator
                )

                // Unlike the back handler, this button dispatches an event instead of calling the
                // navigator, and the view model decides what happens next.
                if (it.showReturnToMyTickets) {
                    Spacer(Modifier.height(8.dp))

                    Button(
                        onClick = {
                            viewModel.dispatch(AssignSenderEvents.OnAssignee.ReturnToMyTickets)
                        },
                        shape = RoundedCornerShape(4.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer)
                    ) {
                        ActiveLargeButtonTextView(text = stringResource(id = R.string.tickets_assign_return_to_my_ticket))
                    }
                }
            }
        }
    }
}

/**
 * Takes the whole state but reads only showTransferFAQ from it.
 */
@Composable
internal fun Intro(
    viewState: AssignSenderState,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {
    Spacer(Modifier.height(24.dp))
    Text(
        stringResource(id = R.string.tickets_assign_transfer_tickets),
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.titleLarge
    )
    Spacer(Modifier.height(8.dp))
    val introContent = stringResource(id = R.string.tickets_assign_transfer_tickets_others)
    // The whole text is one click target, so a tap anywhere, not only on the learn-more words,
    // dispatches OnLearnMoreClick.
    ClickableText(
        text = buildAnnotatedString {
            append(introContent)
            // Both styles run to the end of introContent, and the later blue style overrides the
            // grey from its own start. For example, with the transfer text at index 20 and learn
            // more at 40, characters 20 to 39 are grey and 40 onward are blue.
            addStyle(
                SpanStyle(
                    color = Color(android.graphics.Color.parseColor("#777777"))
                ),
                start = introContent.indexOf(stringResource(id = R.string.tickets_assign_transfer_tickets_others_transfer)),
                end = introContent.length
            )
            addStyle(
                SpanStyle(
                    color = Color(android.graphics.Color.parseColor("#0b58df"))
                ),
                start = introContent.indexOf(stringResource(id = R.string.tickets_assign_transfer_tickets_others_learnmore)),
                end = introContent.length
            )
        },
        style = MaterialTheme.typography.bodyMedium,
        onClick = {
            onEvent(AssignSenderEvents.OnLearnMoreClick)
        }
    )

    // The navigation runs inside an effect, once each time the flag becomes set. Dispatching the
    // reset right after navigating is what should clear the flag, so that the next recomposition
    // does not open the FAQ again.
    if (viewState.showTransferFAQ) {
        LaunchedEffect(Unit) {
            navigator.toFaqs()
            onEvent(AssignSenderEvents.OnResetNavigations)
        }
    }
}
