/*
 * Applies the invites states of EventsViewModel to one events list tab while its view lives. Only
 * the upcoming tab shows invites. A loaded list replaces the invite rows; an accept in progress or
 * finished switches the row's button; an accepted invite is dismissed (dropped from the cache and
 * the list) and the events reload so its tickets show; a removed invite leaves the list; loaded
 * details open the invite details screen; a failure is shown as a message; a pull to refresh
 * (loadingInvites) reloads the events, which then reload the invites.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import kotlinx.coroutines.launch

class InvitesScreen internal constructor(
    private val fragment: TmxEventListView,
    private val viewModel: TmxEventListViewModel
) {
    private var lastState: InvitesState? = null

    fun listenEvents() {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.invites.collect { state ->
                    // The bus replays its last state to every new collector; one already applied
                    // here is not applied twice.
                    if (state !== lastState) {
                        lastState = state
                        apply(state)
                    }
                }
            }
        }
    }

    private fun apply(state: InvitesState) {
        if (fragment.screenType != EventsScreenType.UPCOMING) return
        state.invites?.let { fragment.swapInvitesList(it) }
        if (state.loadingInvites) fragment.refreshEventList(true)
        when (val loading = state.loadingType) {
            is InvitesState.LoadingType.AcceptInvite -> setAccepting(loading.inviteId, true)
            is InvitesState.LoadingType.LoadingCompleted -> setAccepting(loading.inviteId, false)
            null -> {}
        }
        state.acceptedInvite?.let {
            setAccepting(it, false)
            viewModel.dispatchInviteEvent(InvitesEvents.DismissInvite(it))
            fragment.refreshEventList(true)
        }
        state.removeInviteId?.let { id -> fragment.getInviteAtPosition(id)?.let { fragment.adapter.removeInvite(it) } }
        state.errorInviteType?.let {
            if (it is InvitesState.ErrorInviteType.Failed) {
                Toast.makeText(
                    fragment.requireContext(),
                    it.message ?: fragment.getString(R.string.tickets_transfer_inapp_accept_failed),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        val details = state.inviteDetails
        val selected = state.selectedInvite
        if (details is EventDetails && selected != null) {
            TransferInAppDetailsActivity.newInstance(fragment, EventDetailUIModel.from(selected, details))
        }
    }

    private fun setAccepting(inviteId: String, accepting: Boolean) {
        fragment.getInviteAtPosition(inviteId)?.let {
            it.isAccepting = accepting
            fragment.adapter.updateInviteStatus(it)
        }
    }
}
