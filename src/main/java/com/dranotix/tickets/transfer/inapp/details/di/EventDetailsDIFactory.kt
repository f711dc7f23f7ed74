/*
 * Builds the invite details screen's parts for TransferInAppDetailsActivity: the accept use cases
 * over the shared invites cache and the queue, the accept polling view model, the UI and flow
 * actions, and the screen controller that ties them together.
 */
package com.dranotix.tickets.transfer.inapp.details.di

import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModelProviderFactory
import com.dranotix.tickets.transfer.inapp.details.ui.EventDetailsScreen
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActionsImpl
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActionsImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel

/**
 * All parts are lazy, so nothing is built until uiActions or screenController is first read.
 */
internal class EventDetailsDIFactory(
    private val activity: TransferInAppDetailsActivity,
    private val requestQueue: TmxNetworkRequestQueue
) {
    /**
     * The one polling view model is given both to AcceptTicket, which writes ACCEPTED responses
     * into it, and to EventDetailsScreen, so the accept started on this screen is polled there.
     */
    private val pollingModel: AcceptTransferPollingViewModel by lazy {
        // Scoped to the activity: when the activity already holds this view model,
        // ViewModelProvider returns it, and the new repository and api are not used.
        ViewModelProvider(
            activity,
            AcceptTransferPollingViewModel.Factory(TransferPollingRepository(TransferPollingApiImpl(activity, requestQueue)))
        )[AcceptTransferPollingViewModel::class.java]
    }

    private val viewModel: EventDetailsViewModel by lazy {
        // One repository serves both use cases, so the accept call and the progress stream share
        // the same api and invites cache.
        val repository = AcceptTicketRepositoryImpl(AcceptTicketApiImpl(activity, requestQueue), InvitesCacheImpl())
        // Building this view model reads pollingModel, so the polling model is created first.
        ViewModelProvider(
            activity,
            EventDetailsViewModelProviderFactory(AcceptTicket(repository, pollingModel), SubscribeAcceptTicket(repository))
        )[EventDetailsViewModel::class.java]
    }

    /**
     * The same instance is both exposed and passed to the screen controller.
     */
    val uiActions by lazy { EventDetailsUIActionsImpl(activity, ConfigManager.getInstance(activity)) }

    val screenController by lazy {
        // Reading screenController builds the whole graph: viewModel, pollingModel and uiActions.
        EventDetailsScreen(activity, viewModel, pollingModel, uiActions, EventDetailsFlowActionsImpl(activity))
    }
}
