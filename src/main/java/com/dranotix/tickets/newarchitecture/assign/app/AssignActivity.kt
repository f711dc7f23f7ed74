/*
 * The recipient's side of assign: started from the pending-assigns banner, it shows the list of
 * pending assigns, or straight the details of one when the intent carries eventId, assignId and
 * source. Accepting an assign closes the screen and opens the event's tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector

/**
 * Its view models and navigator come from AssignInjector, so the details part there must be set up
 * before the details screen is composed.
 */
class AssignActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start stays null unless the intent carries assignId; a missing eventId or source becomes
        // an empty string. A non-null start also keeps the screen in details mode for its whole
        // life (see the back handler).
        val start = intent.getStringExtra("assignId")?.let {
            // the details belong to this screen, as on the list path, so accepting closes it and not the wallet
            AssignInjector.getPSDKBridge()?.let { bridge -> AssignInjector.initAssignDetails(this, bridge) }
            // The order is eventId, assignId, source; Details reads the three by index.
            listOf(intent.getStringExtra("eventId") ?: "", it, intent.getStringExtra("source") ?: "")
        }
        setContent {
            MaterialTheme {
                // null shows the list, and a three-item list shows that assign's details;
                // rememberSaveable starts it from start.
                var details by rememberSaveable { mutableStateOf(start) }
                // A local copy lets Kotlin smart-cast the value, which a delegated state property
                // does not allow.
                val current = details
                if (current == null) {
                    // A row opens details only when the bridge is present; with no bridge the tap
                    // does nothing. initAssignDetails runs before details changes, since Details
                    // reads its view model from AssignInjector.
                    PendingList { eventId, assignId, source ->
                        AssignInjector.getPSDKBridge()?.let {
                            AssignInjector.initAssignDetails(this, it)
                            details = listOf(eventId, assignId, source)
                        }
                    }
                } else {
                    // Back returns to the list only on the list path. Opened straight on an
                    // assign, start is non-null, so the handler is off and back finishes the
                    // activity as usual.
                    BackHandler(enabled = start == null) { details = null }
                    Details(current[0], current[1], current[2])
                }
            }
        }
    }

    @Composable
    private fun PendingList(onOpen: (String, String, String) -> Unit) {
        val viewModel = AssignInjector.pendingAssignsListViewModel
        val state by viewModel.viewState.collectAsState()
        // Keyed on Unit, so it runs each time the list enters composition, including when back
        // from details sets details to null, which reloads the list.
        LaunchedEffect(Unit) { viewModel.load() }
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.tickets_assign_pending_title), style = MaterialTheme.typography.titleLarge)
            // Loading wins over an error, and an error wins over the items.
            when {
                state.isLoading -> CircularProgressIndicator()
                state.errorMsg != null -> Text(stringResource(R.string.tickets_assign_something_wrong))
                else -> LazyColumn {
                    items(state.items) { item ->
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .clickable { onOpen(item.eventId, item.assignId, item.source) }
                                .padding(vertical = 12.dp)
                        ) {
                            Text(item.eventName, style = MaterialTheme.typography.titleMedium)
                            // Formats the sender's name and the ticket count into the pending-from
                            // text.
                            Text(stringResource(R.string.tickets_assign_pending_from, item.senderName, item.ticketsCount))
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun Details(eventId: String, assignId: String, source: String) {
        val viewModel = AssignInjector.assignDetailsViewModel
        val navigator = AssignInjector.assignDetailsNavigator
        val state by viewModel.viewState.collectAsState()
        // Reloads when a different assignId is shown.
        LaunchedEffect(assignId) { viewModel.load(eventId, assignId, source) }
        // Reruns whenever accepted changes, and leaves for the event's tickets only once it is
        // true.
        LaunchedEffect(state.accepted) {
            if (state.accepted) navigator.toMyTicketsScreen(eventId)
        }
        Column(Modifier.padding(16.dp)) {
            // A local copy so the details branch can smart-cast it to non-null.
            val details = state.details
            // With no loading, no error and no details yet, the column stays empty.
            when {
                state.isLoading -> CircularProgressIndicator()
                state.errorMsg != null -> {
                    Text(stringResource(R.string.tickets_assign_something_wrong))
                    // After an error, the only way on is closing through the navigator.
                    Button(onClick = { navigator.close() }) { Text(stringResource(R.string.tickets_assign_ok)) }
                }
                details != null -> {
                    Text(details.eventName, style = MaterialTheme.typography.titleLarge)
                    Text(details.eventDescription)
                    Text(stringResource(R.string.tickets_assign_pending_from, details.senderName, details.seats.size))
                    details.seats.forEach { Text(it) }
                    Button(onClick = { viewModel.accept(eventId, assignId, source) }) {
                        Text(stringResource(R.string.tickets_assign_accept))
                    }
                }
            }
        }
    }
}
