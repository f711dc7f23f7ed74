/*
 * Connects the event-details and accept-transfer polling view models to the UI and flow callbacks.
 * listenInvite and observePolling each register a new LiveData observer bound to lifecycleOwner,
 * so each should be called once per screen. acceptTicket starts the accept through the view model,
 * and its result comes back as states on eventDetails rather than as a return value. The polling
 * response loops through the polling model: ACCEPTED starts polling, and COMPLETED or FAILED ends
 * the flow and records the outcome via AcceptTicketHelper.
 */
package com.dranotix.tickets.transfer.inapp.details.ui

import androidx.lifecycle.LifecycleOwner
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class EventDetailsScreen(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: EventDetailsViewModel,
    val pollingModel: AcceptTransferPollingViewModel,
    val uiActions: EventDetailsUIActions,
    val flowActions: EventDetailsFlowActions
) {

    fun listenInvite() {
        // LiveData delivers states only while lifecycleOwner is at least started and removes the
        // observer when it is destroyed.
        viewModel.eventDetails.observe(lifecycleOwner) {
            when (it) {
                is EventDetailsScreenState.Accepted -> {
                    flowActions.onTicketAccepted()
                }

                is EventDetailsScreenState.Error -> {
                    uiActions.showError(it.errorMsg)
                    // Restoring the normal state after the message keeps the loading indicator
                    // from staying up after a failure.
                    uiActions.showNormalState()
                }

                // Idle needs no UI change.
                EventDetailsScreenState.Idle -> {

                }

                EventDetailsScreenState.Loading -> {
                    uiActions.showLoading()
                }
            }
        }
    }

    fun observePolling() {
        pollingModel.response.observe(lifecycleOwner) {
            when (it.acceptTransferStatus) {
                PollingTransferStatus.ACCEPTED -> {
                    // The response supplies the key, rate, invite id and source, so the next poll
                    // continues from the server's data.
                    pollingModel.startPolling(
                        it.pollingKey,
                        it.pollingRate,
                        it.inviteId,
                        it.source
                    )
                }

                PollingTransferStatus.COMPLETED -> {
                    // COMPLETED and FAILED both leave the flow through onTicketAccepted and differ
                    // only in what AcceptTicketHelper records for the invite.
                    flowActions.onTicketAccepted()
                    // This scope belongs to no lifecycle, so the recording still runs if the
                    // screen is destroyed right after the flow callback.
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteAcceptingDone(it.inviteId)
                    }
                }

                PollingTransferStatus.FAILED -> {
                    flowActions.onTicketAccepted()
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteFailed(it.inviteId)
                    }
                }

                else -> {

                }
            }
        }
    }

    fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): Job {
        // The returned Job lets the caller cancel or wait on the accept, and progress arrives
        // through eventDetails.
        return viewModel.acceptTicket(inviteId, eventId, orderId, source)
    }

}
