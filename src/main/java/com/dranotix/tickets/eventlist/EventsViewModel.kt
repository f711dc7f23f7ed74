/*
 * Drives an event list screen by loading events, either through the model's network request or
 * from cache when offline, splitting them into upcoming and past groups, and publishing progress,
 * reset, loaded-data and error-banner states onto the event list bus. Network callbacks arrive
 * through NetworkHelper, which passes each one, together with this view model, to a handler inside
 * a viewModelScope coroutine. The init block subscribes to bus state, invite events and
 * accept-ticket updates with collectLatest, so a new emission cancels work still running for the
 * previous one. Refreshes are throttled by the model's refresh count and the time since the last
 * update.
 */
/* Invites and errors:
 * Turns invite UI events and accept-ticket results into state objects pushed onto two buses, one
 * for invites and one for the event list. handleEvent dispatches on the event type. Most of its
 * branches launch work in viewModelScope, so that work is cancelled when the view model is
 * cleared. handleSubscribeResult maps each phase of an accept to an InvitesState, and the
 * remaining helpers report errors or alert messages through EventListState. Each setState call
 * sends a new state that carries only the fields relevant to that step.
 */
/* Network outcomes:
 * Drives loading of the event list through the shared TmxEventListModel and turns each network
 * outcome into EventListState updates posted on the application's event list bus, always from
 * viewModelScope coroutines. loadData hands the model the NetworkHelper listener. A successful
 * response is parsed, announced and finished. An error is routed, by status code, to an error
 * fragment, an expired-session state, or alert messages plus an error banner with fallback to
 * locally stored events. The banner's retry path restarts loading with the same listener, so every
 * reload ends in the same callbacks.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.google.gson.Gson
import java.net.HttpURLConnection

@StabilityInferred(parameters = 0)
internal class EventsViewModel(
    private val model: TmxEventListModel,
    private val dataStorage: TmxListDataStorage<TmxEventListResponseBody.TmEvent>,
    private val eventListBusManager: EventListBusManager,
    private val invitesBusManager: InvitesBusManager,
    internal val interactors: InteractorParams,
    private val subscribeAcceptTicket: SubscribeAcceptTicket,
    private val configManager: ConfigManager,
    private val gameDayManager: GameDayManager = GameDayManager.getInstance(),
) : ViewModel() {

    companion object {
        const val TAG = "EventsViewModel"

        /**
         * Used only as a divisor that turns milliseconds into whole seconds for the log, e.g.
         * FIVE_MINUTES_MILLIS 300000 / 1000 = 300.
         */
        const val REFRESH_LIMIT_SECONDS = 1000
        /**
         * Double divisor, so the elapsed time in the log keeps its fraction, e.g. 120500 / 1000.0
         * = 120.5 seconds.
         */
        const val LAST_UPDATE_SECONDS = 1000.0
        const val FIVE_MINUTES_MILLIS = 5 * 60 * 1000L
        const val ONE_MINUTE_MILLIS = 1 * 60 * 1000L

        const val ERROR_STATUS_CODE = 401
        const val ERROR_UPSTREAM_REQUEST_TIMEOUT = 504
    }

    data class InteractorParams(
        val getInvites: GetInvites,
        val removeInvite: RemoveInvite,
        val areInvitesBeingAccepted: AreInvitesBeingAccepted,
        val getEventDetails: GetEventDetails,
        val acceptTicket: AcceptTicket
    )

    /**
     * Returns the one instance passed in, whatever modelClass is asked for, so callers must only
     * request EventsViewModel or the unchecked cast fails where the result is used.
     */
    class Factory(private val viewModel: EventsViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModel as T
        }
    }

    val eventsState: SharedFlow<EventListState> = eventListBusManager.state
    /**
     * Backing value for gameDayObservable, written only from displayData.
     */
    private val _gameDayObservable = MutableLiveData<String>()

    inner class NetworkHelper {
        // Every callback launches on viewModelScope, so handlers run on the main dispatcher and
        // stop once the view model is cleared.
        val mEventsListener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                viewModelScope.launch {
                    onSuccessHandler(this@EventsViewModel, response)
                }
            }

            override fun onError(statusCode: Int, error: String?) {
                viewModelScope.launch {
                    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        onNotAuthenticatedHandler(this@EventsViewModel, statusCode, error)
                    } else {
                        onFailureHandler(this@EventsViewModel, statusCode, error)
                    }
                }
            }
        }

        fun onExpiredSession() {
            viewModelScope.launch {
                expiredSessionHandler(this@EventsViewModel)
            }
        }

        fun loadErrorFragment(statusCode: Int, error: String) {
            viewModelScope.launch {
                loadErrorFragmentHandler(this@EventsViewModel, statusCode, error)
            }
        }

        fun onFinishedLoading(data: List<TmxEventListModel.EventInfo>) {
            viewModelScope.launch {
                onFinishedLoadingHandler(this@EventsViewModel, data)
            }
        }

        // Forwards only when an order delegate is registered and the list has at least one event;
        // null and empty lists are dropped.
        fun sendEventsToPresenceOrderDelegate(tmEventList: List<TmxEventListResponseBody.TmEvent>?) {
            val orderDelegate = TicketsSDKSingleton.getOrderDelegate()
            if (orderDelegate != null && !tmEventList.isNullOrEmpty()) {
                orderDelegate.didUpdateEvents(tmEventList)
            }
        }

        // An unparsable response or one without events yields an empty list rather than null.
        fun getEventsByResponse(response: String): List<TmxEventListResponseBody.TmEvent> {
            val parsedResponse = TmxEventListResponseBody.fromJson(response)
            return parsedResponse?.events ?: emptyList()
        }
    }

    private val networkHelper = NetworkHelper()

    /**
     * The three collectors start as soon as the view model is constructed, before any load is
     * requested.
     */
    init {
        viewModelScope.launch {
            eventsState.collectLatest(eventsStateCollector(this@EventsViewModel))
        }

        viewModelScope.launch {
            invitesBusManager.events.collectLatest(invitesEventsCollector(this@EventsViewModel))
        }

        viewModelScope.launch {
            subscribeAcceptTicket().collectLatest(acceptTicketCollector(this@EventsViewModel))
        }
    }
    
    /**
     * Both groups come from the same list and are published as one EventsLoaded state; the game
     * day URL is set only when shouldShowGameDay agrees and is never cleared here.
     */
    internal fun displayData(eventInfos: List<TmxEventListModel.EventInfo>) {
        viewModelScope.launch {
            val upcomingEvents =
                EventData(getEventsFilteredBy(eventInfos, EventsScreenType.UPCOMING), EventsScreenType.UPCOMING)

            val pastEvents =
                EventData(getEventsFilteredBy(eventInfos, EventsScreenType.PAST), EventsScreenType.PAST)

            val eventsLoadedState =
                EventListState.EventsLoaded(events = EventsData(upcomingEvents, pastEvents))

            eventListBusManager.setState(eventsLoadedState)

            if (gameDayManager.shouldShowGameDay(upcomingEvents)) {
                _gameDayObservable.value = gameDayManager.gameDayUrl
            }
        }
    }

    fun getEventsFilteredBy(
        events: List<TmxEventListModel.EventInfo>,
        screenType: EventsScreenType
    ): List<TmxEventListModel.EventInfo> {
        val areUpcomingEventParsed = screenType == EventsScreenType.UPCOMING
        // For UPCOMING the flag is true, so events with mIsPastEvent true are removed and only
        // non-past ones stay; for PAST the opposite holds.
        return events.filterNot { it.mIsPastEvent == areUpcomingEventParsed }
    }

    /**
     * Refreshes the events list
     */
    suspend fun refreshEventList(eventRefreshParams: EventRefreshParams) {
        if (eventRefreshParams.isDeviceConnected) {
            // In this case the method only hides progress and returns without loading anything.
            if (eventRefreshParams.regetMemberInfoIfDirty) {
                viewModelScope.launch {
                    eventListBusManager.setState(
                        EventListState.DisplayProgress(false)
                    )
                }
                return
            }

            // A count of zero, as after forceEventsRefresh, skips the throttle. A count of 1
            // allows another refresh after one minute and higher counts after five, e.g. count 2
            // with lastUpdated 120000 ms ago gives 120000 < 300000, so a banner shows and nothing
            // loads.
            if (model.getRefreshCount() > 0) {
                val curTimeMillis = System.currentTimeMillis()
                val maxTime = if (model.getRefreshCount() > 1) FIVE_MINUTES_MILLIS else ONE_MINUTE_MILLIS
                val mostRecentTime = curTimeMillis - eventRefreshParams.lastUpdated
                Log.d(
                    TAG, "Refresh limit: " + maxTime / REFRESH_LIMIT_SECONDS +
                            " seconds. Time since last update: " + mostRecentTime / LAST_UPDATE_SECONDS +
                            " seconds"
                )

                if (mostRecentTime < maxTime) {
                    showErrorBannerForListRefresh(eventRefreshParams, mostRecentTime)
                    return
                }
            }

            // Clearing the flag lets the next throttled refresh show its banner again; the count
            // goes up before loading so the following refresh uses the longer window.
            model.isErrorBannerShown = false
            model.incrementRefreshCount()
            loadEvents()

        } else {
            // Offline refreshes only hide progress and show the no-connection banner; nothing is
            // loaded, not even from cache.
            viewModelScope.launch {
                eventListBusManager.setState(
                    EventListState.DisplayProgress(false)
                )
            }
            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, 0)
        }
    }

    fun showErrorBannerForListRefresh(eventRefreshParams: EventRefreshParams, passedMillis: Long) {
        // At most one throttle banner shows until a refresh gets past the throttle, because only
        // that path clears isErrorBannerShown.
        if (!model.isErrorBannerShown) {
            val bannerLine1 = eventRefreshParams.bannerLine1(
                eventRefreshParams.makeIntervalTimeText(passedMillis),
            )
            viewModelScope.launch {
                eventListBusManager.setState(
                    EventListState.DisplayLongErrorBanner(
                        bannerLine1,
                        eventRefreshParams.bannerLine2,
                        0.0,
                        TmxSnackbar.ButtonType.BUTTON_OK,
                        0
                    )
                )
                // The flag is set inside the coroutine, after the banner state has been emitted.
                model.isErrorBannerShown = true
                eventListBusManager.setState(EventListState.DisplayProgress(false))
            }
        }
    }

    /**
     * Resetting the count to zero makes refreshEventList skip the time check and load straight
     * away, if connected and no member info needs fetching.
     */
    suspend fun forceEventsRefresh(eventRefreshParams: EventRefreshParams) {
        model.resetRefreshCount()
        refreshEventList(eventRefreshParams)
    }

    /**
     * Updates the model, then redraws from the model's whole list, not just the one event.
     */
    fun updateEvent(eventInfo: TmxEventListModel.EventInfo?) {
        model.updateEvent(eventInfo)
        model.eventInfoList.run {
            displayData(this)
        }
    }

    fun updateAllEvents() {
        model.updateAllEvents()
        model.eventInfoList.run {
            displayData(this)
        }
    }

    /**
     * Progress and Reset are emitted in one coroutine, so Reset always follows the progress state.
     */
    fun loadEvents() {
        viewModelScope.launch {
            eventListBusManager.setState(EventListState.DisplayProgress(true))
            eventListBusManager.setState(EventListState.Reset)
        }

        // Offline, cached events go straight to onFinishedLoading, so the screen still fills
        // without a network listener.
        if (!TmxNetworkUtil.isDeviceConnected()) {
            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, 0)
            val cacheEventInfos = model.loadDataFromCache()
            networkHelper.onFinishedLoading(cacheEventInfos)
        } else {
            model.startLoadingList(networkHelper.mEventsListener)
        }
        // CheckIfShowWebURL is emitted in its own coroutine after the load has been started, so it
        // does not wait for the response.
        viewModelScope.launch {
            eventListBusManager.setState(EventListState.CheckIfShowWebURL)
        }
    }

    /**
     * Displays an error banner with retry logic
     */
    fun displayErrorBanner(errorType: ErrorBannerHelper.ErrorType, statusCode: Int) {
        // alreadyRetried is read from the model when the coroutine runs, not when this method is
        // called.
        viewModelScope.launch {
            eventListBusManager.setState(
                EventListState.DisplayErrorBanner(
                    errorType = errorType,
                    statusCode = statusCode,
                    repeated = model.getAlreadyRetried(),
                    callback = displayErrorBannerRetry(this@EventsViewModel)
                )
            )
        }
    }

    /**
     * The game day url
     */
    val gameDayObservable: LiveData<String>
        get() = _gameDayObservable

    private suspend fun handleEvent(events: InvitesEvents) {
        when (events) {
            is InvitesEvents.AcceptInvite -> {
                // Launching rather than calling inline lets handleEvent return before the accept
                // finishes.
                viewModelScope.launch {
                    acceptInvite(receivedInvite = events)
                }
            }
            is InvitesEvents.LoadInvites -> {
                viewModelScope.launch {
                    loadInvites(listener = events)
                }
            }
            is InvitesEvents.ViewInviteDetails -> {
                // collectLatest cancels a still-running collectInviteDetails when a newer details
                // value arrives, so only the latest value is fully processed.
                viewModelScope.launch {
                    interactors
                            .getEventDetails
                            .invoke(
                                    eventId = events.eventId,
                                    inviteId = events.inviteId,
                                    source = events.source
                            )
                            .collectLatest { collectInviteDetails(receivedInvite = events, it) }
                }
            }
            is InvitesEvents.DismissInvite -> {
                viewModelScope.launch {
                    interactors.removeInvite.invoke(inviteId = events.id)
                    // The removed id is broadcast first, and the button check runs afterwards. The
                    // button is shown again only when no accept is in progress and transfer is
                    // enabled; for example, a pending accept keeps it hidden.
                    invitesBusManager.setState(state = InvitesState(removeInviteId = events.id))
                    val areInvitesBeingAccepted = interactors.areInvitesBeingAccepted.invoke()
                    if (areInvitesBeingAccepted.not() && configManager.isTransferEnabled()) {
                        invitesBusManager.setState(InvitesState(invitesButtonVisible = true))
                    }
                }
            }
            // This branch is not launched, so it runs in the caller's coroutine and handleEvent
            // suspends until the loading state is set.
            InvitesEvents.LoadEvents -> {
                invitesBusManager.setState(state = InvitesState(loadingInvites = true))
            }
        }
    }

    private suspend fun handleSubscribeResult(result: SubscribeAcceptTicketResult) {
        // Loading marks which invite is being accepted. LoadingComplete and Failed both clear
        // inviteDetails, and Failed also carries the error message.
        when (result) {
            is SubscribeAcceptTicketResult.Loading -> {
                invitesBusManager.setState(
                        state = InvitesState(
                                loadingType = InvitesState.LoadingType.AcceptInvite(
                                        inviteId = result.inviteId
                                )
                        )
                )
            }
            is SubscribeAcceptTicketResult.Success -> {
                invitesBusManager.setState(
                        state = InvitesState(acceptedInvite = result.inviteId)
                )
            }
            is SubscribeAcceptTicketResult.LoadingComplete -> {
                invitesBusManager.setState(
                    state = InvitesState(
                        inviteDetails = null,
                        loadingType = InvitesState.LoadingType.LoadingCompleted(inviteId = result.inviteId)
                    )
                )
            }
            is SubscribeAcceptTicketResult.Failed -> {
                invitesBusManager.setState(
                        state = InvitesState(
                                inviteDetails = null,
                                errorInviteType = InvitesState
                                        .ErrorInviteType.Failed(
                                                message = result.errorMsg
                                        )
                        )
                )
            }
        }
    }

    private suspend fun showLoadError(statusCode: Int, error: String?) {
        // Reports the status code and message while keeping the empty-list message off.
        eventListBusManager.setState(
            EventListState.ReportError(
                isEmpty = false,
                statusCode = statusCode,
                error = error
            )
        )
    }

    private suspend fun processAlertMessages(alerts: List<TmxAlertMessageResponseObject>?) {
        // Null alerts pass through as null; otherwise a new mutable list built from them is sent.
        eventListBusManager.setState(
            EventListState.ProcessTMXAlertMessages(alerts?.toMutableList())
        )
    }

    private suspend fun reportGenericError() {
        // Unlike showLoadError, no status code or message is passed, so EventListState's defaults
        // apply to those fields.
        eventListBusManager.setState(
            EventListState.ReportError(
                isEmpty = false
            )
        )
    }

    // Outcome of the events request, as the network helper reports it: the body is handed to the
    // model, the order delegate gets the parsed events, and loading finishes with the model's list.
    private suspend fun onSuccessHandler(viewModel: EventsViewModel, response: String?) {
        Log.d(TAG, "onResponse() called with: response = [$response]")
        viewModel.model.handleResponse(response)
        viewModel.eventListBusManager.setState(EventListState.LogLastUpdate)
        val events = viewModel.networkHelper.getEventsByResponse(response.orEmpty())
        viewModel.networkHelper.sendEventsToPresenceOrderDelegate(events)
        viewModel.networkHelper.onFinishedLoading(viewModel.model.eventInfoList)
    }

    // Negative codes (no connection, timeout) and 504 show the error view; any other code is read
    // as a JSON error body: its alert messages are shown, the failure banner is posted, and the
    // cached events stand in for the list.
    private suspend fun onFailureHandler(viewModel: EventsViewModel, statusCode: Int, error: String?) {
        Log.d(TAG, "onError() called with: statusCode = [$statusCode], error = [$error]")
        when (statusCode) {
            -2, -1, ERROR_UPSTREAM_REQUEST_TIMEOUT -> viewModel.networkHelper.loadErrorFragment(statusCode, error.orEmpty())
            else -> {
                try {
                    val errorResponseBody = Gson().fromJson(error, TmxEventListErrorResponseBody::class.java)
                    errorResponseBody?.let { viewModel.processAlertMessages(it.alertMessages) }
                } catch (e: Exception) {
                    viewModel.networkHelper.loadErrorFragment(statusCode, error.orEmpty())
                    return
                }
                viewModel.displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED, statusCode)
                val latestKnownData = viewModel.dataStorage.getLatestKnownDataFromLocalFile(
                    TmxConstants.Events.EVENTLIST_SER_FILENAME
                )
                if (latestKnownData != null) {
                    viewModel.model.populateEventInfoList(latestKnownData)
                    viewModel.networkHelper.sendEventsToPresenceOrderDelegate(latestKnownData)
                } else {
                    Log.e(TAG, "Could not load eventList from local file")
                }
                viewModel.networkHelper.onFinishedLoading(viewModel.model.eventInfoList)
            }
        }
    }

    private fun onNotAuthenticatedHandler(viewModel: EventsViewModel, statusCode: Int, error: String?) {
        Log.d(TAG, "onNotAuthenticated() called with: statusCode = [$statusCode], error = [$error]")
        viewModel.networkHelper.onExpiredSession()
    }

    // Progress is hidden before the expired-session state arrives.
    private suspend fun expiredSessionHandler(viewModel: EventsViewModel) {
        viewModel.eventListBusManager.setState(EventListState.DisplayProgress(false))
        viewModel.eventListBusManager.setState(EventListState.ShowExpiredSession)
    }

    private suspend fun loadErrorFragmentHandler(viewModel: EventsViewModel, statusCode: Int, error: String) {
        viewModel.showLoadError(statusCode, error)
    }

    // Progress is hidden, the data is split and published, then LoadInvites tells the screen
    // whether the list came back empty.
    private suspend fun onFinishedLoadingHandler(viewModel: EventsViewModel, data: List<TmxEventListModel.EventInfo>) {
        viewModel.eventListBusManager.setState(EventListState.DisplayProgress(false))
        viewModel.displayData(data)
        viewModel.eventListBusManager.setState(EventListState.LoadInvites(data.isEmpty()))
    }

    // The list pages ask for refreshes through the bus; this view model does the loading.
    private fun eventsStateCollector(viewModel: EventsViewModel): suspend (EventListState) -> Unit = { state ->
        when (state) {
            is EventListState.RefreshEventsList -> viewModel.refreshEventList(state.params)
            is EventListState.ForceEventsRefresh -> viewModel.forceEventsRefresh(state.params)
            else -> Unit
        }
    }

    private fun invitesEventsCollector(viewModel: EventsViewModel): suspend (InvitesEvents) -> Unit = { event ->
        viewModel.handleEvent(event)
    }

    private fun acceptTicketCollector(viewModel: EventsViewModel): suspend (SubscribeAcceptTicketResult) -> Unit = { result ->
        viewModel.handleSubscribeResult(result)
    }

    // The banner's retry action reloads the event list; the flag is set first, so the model sees
    // this load as a retry.
    private fun displayErrorBannerRetry(viewModel: EventsViewModel): () -> Unit = {
        Log.d(TAG, "Retry the eventList request")
        viewModel.model.setAlreadyRetried(true)
        viewModel.viewModelScope.launch {
            viewModel.eventListBusManager.setState(EventListState.DisplayProgress(true))
        }
        viewModel.model.startLoadingList(viewModel.networkHelper.mEventsListener)
    }

    // Invites (in-app transfers) of the member: these go through the invites interactors.
    private suspend fun acceptInvite(receivedInvite: InvitesEvents.AcceptInvite) {
        interactors.acceptTicket.invoke(receivedInvite)
    }

    private suspend fun loadInvites(listener: InvitesEvents.LoadInvites) {
        interactors.getInvites.invoke(listener)
    }

    private suspend fun collectInviteDetails(receivedInvite: InvitesEvents.ViewInviteDetails, details: Any?) {
        invitesBusManager.setState(InvitesState(inviteDetails = details, selectedInvite = receivedInvite))
    }
}
