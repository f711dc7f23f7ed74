/*
 * Drives loading of the event list through the shared TmxEventListModel and turns each network
 * outcome into EventListState updates posted on the application's event list bus, always from
 * viewModelScope coroutines. loadData hands the model the NetworkHelper listener. A successful
 * response is parsed, announced and finished. An error is routed, by status code, to an error
 * fragment, an expired-session state, or alert messages plus an error banner with fallback to
 * locally stored events. The banner's retry path restarts loading with the same listener, so every
 * reload ends in the same callbacks.
 */
package com.dranotix.tickets.eventlist

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

/**
 * Class that loads data, connects to & handles responses from the endpoint,
 * and communicates back with NetworkHelper as needed.
 */
internal class EventsViewModel(
    private val application: Application,
    private val invitesViewModel: InviteListViewModel
): ViewModel() {

    /**
     * Taken from TmxEventListModel.instance, so the flags written by update and by the retry
     * action live on that object, not in this view model.
     */
    val model = TmxEventListModel.instance
    val networkHelper: NetworkHelper = NetworkHelper()
    /**
     * The cast throws ClassCastException unless the Application passed in is a PresenceApp.
     */
    val eventListBusManager = (application as PresenceApp).eventListBusManager
    val dataStorage = TmxEventListDataStorage(application)

    fun loadData() = model.startLoadingList(networkHelper.mEventsListener)

    /**
     * Copies the caller's state onto the model before or between loads; interval is widened to
     * Long for the model's updateInterval.
     */
    fun update(isForeground: Boolean,
               interval: Int,
               alreadyRetried: Boolean
    ) {
        model.isForeground = isForeground
        model.updateInterval = interval.toLong()
        model.isAlreadyRetried = alreadyRetried
    }

    fun displayErrorBanner(errorType: ErrorBannerHelper.ErrorType, statusCode: Int) {
        viewModelScope.launch {
            // The banner's retry action reloads the event list
            invitesViewModel.displayErrorBanner(errorType, statusCode) {
                Log.d(TAG, "Retry the eventList request")
                // The flag is set before loading restarts, so the model sees this load as a retry.
                model.isAlreadyRetried = true
                viewModelScope.launch {
                    eventListBusManager.setState(EventListState.DisplayProgress(true))
                }
                model.startLoadingList(networkHelper.mEventsListener)
            }
        }
    }

    /**
     * Only the model's first event id, tagged with the caller name, reaches the invites view
     * model; the list passed in is not read.
     */
    fun displayData(eventData: List<TmxEventListModel.EventInfo?>?) {
        invitesViewModel.setFirstEventId(model.firstEventId, "displayData()")
    }

    private suspend fun showAlertMessages(alertMessages: List<TmxAlertMessageResponseObject>?) {
        // A null or empty list posts nothing, so the bus only ever receives AlertMessages with at
        // least one entry.
        if (!alertMessages.isNullOrEmpty()) {
            eventListBusManager.setState(EventListState.AlertMessages(alertMessages))
        }

    }

    private suspend fun handleMissingLocalData() {
        Log.e(TAG, "Could not load eventList from local file")
    }

    inner class NetworkHelper {

        val mEventsListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {

            override fun onResponse(response: String?) {
                Log.d(TAG, "onResponse() called with: response = [$response]")
                // The model consumes the raw body first. The events sent to the delegate are then
                // parsed from the same body, while the list used to finish loading is read back
                // from model.eventInfoList.
                model.handleResponse(response)
                viewModelScope.launch {
                    eventListBusManager.setState(EventListState.LogLastUpdate)
                }
                // The non-null assertion throws NullPointerException if the body is null.
                val events = getEventsByResponse(response!!)
                sendEventsToPresenceOrderDelegate(events)
                val eventInfoList = model.eventInfoList
                onFinishedLoading(eventInfoList)
            }

            override fun onError(statusCode: Int, error: String?) {
                Log.d(TAG, "onError() called with: statusCode = [$statusCode], error = [$error]")
                val latestKnownData: MutableList<TmxEventListModel.EventInfo>?

                when (statusCode) {
                    -2, -1 -> {
                        // Both negative codes and 504 go straight to the error fragment, with no
                        // banner and no local fallback.
                        loadErrorFragment(statusCode, error)
                    }
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        onExpiredSession()
                    }
                    HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> {
                        loadErrorFragment(statusCode, error)
                    }
                    else -> {
                        // Any other code is read as a JSON error body. If parsing throws, the
                        // error fragment is shown and the method returns, skipping the banner and
                        // the local fallback.
                        try {
                            val errorResponseBody = Gson().fromJson(error,
                                    TmxEventListErrorResponseBody::class.java)

                            errorResponseBody?.let {
                                val alertMessages = it.alertMessages
                                viewModelScope.launch {
                                    showAlertMessages(alertMessages)
                                }
                            }
                        } catch (e: Exception) {
                            loadErrorFragment(statusCode, error)
                            return
                        }
                        val errorType = ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED
                        displayErrorBanner(errorType, statusCode)
                        // On a parseable error, cached events from the local file replace the
                        // model's list and are sent on. With no file data, only a log entry is
                        // made, and finishing uses whatever list the model already held.
                        latestKnownData = dataStorage.getLatestKnownDataFromLocalFile(
                                TmxConstants.Events.EVENTLIST_SER_FILENAME)
                        if (latestKnownData != null) {
                            model.populateEventInfoList(latestKnownData)
                            sendEventsToPresenceOrderDelegate(latestKnownData)
                        } else {
                            viewModelScope.launch {
                                handleMissingLocalData()
                            }
                        }
                        val eventInfoList = model.eventInfoList
                        onFinishedLoading(eventInfoList)
                    }

                }
            }
        }

        fun getEventsByResponse(response: String): List<TmxEventListModel.EventInfo> =
            model.getEventsByResponse(response)

        fun sendEventsToPresenceOrderDelegate(data: List<TmxEventListModel.EventInfo>) {
            viewModelScope.launch {
                eventListBusManager.setState(EventListState.SendEvents(data))
            }
        }

        fun loadErrorFragment(statusCode: Int, error: String?) {
            viewModelScope.launch {
                eventListBusManager.setState(EventListState.ErrorFragment(statusCode))
            }
        }

        fun onExpiredSession() {
            viewModelScope.launch {
                // Both states are posted in one coroutine, so the progress indicator is hidden
                // before the expired-session state arrives.
                eventListBusManager.setState(EventListState.DisplayProgress(false))
                eventListBusManager.setState(EventListState.ShowExpiredSession)
            }
        }

        fun onFinishedLoading(data: List<TmxEventListModel.EventInfo>) {
            viewModelScope.launch {
                // Order matters: progress is hidden, then the first event id is handed over, then
                // LoadInvites is posted with true only when the list is empty (an empty list gives
                // LoadInvites(true)).
                eventListBusManager.setState(EventListState.DisplayProgress(false))
                displayData(data)
                eventListBusManager.setState(EventListState.LoadInvites(data.isEmpty()))
            }
        }
    }

    companion object {
        private const val TAG = "EventsViewModel"
    }

}
