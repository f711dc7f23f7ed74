/*
 * Turns the accept-ticket use case's stream of results into screen states for the event details
 * screen. A call to acceptTicket collects the stream on the IO dispatcher and maps each result to
 * an EventDetailsScreenState. It posts each state into a LiveData that the screen observes through
 * eventDetails.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Event details view model
 *
 * @property acceptTicketUseCase Provides the operation of attempting to accept tickets
 */
internal class EventDetailsViewModel(
    private val acceptTicketUseCase: AcceptTicket,
    private val subscribeAcceptTicket: SubscribeAcceptTicket
) : ViewModel() {

    /**
     * For the Event Details screen
     */
    private val _eventDetails = MutableLiveData<EventDetailsScreenState>()

    /**
     * Accepts the ticket invite and posts each resulting screen state.
     */
    fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): Job =
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            // NonCancellable keeps this collection running after viewModelScope is cancelled when
            // the view model is cleared, so an accept that has started still runs to its end.
            acceptTicketUseCase.invoke(inviteId, eventId, orderId, source).collect { acceptState ->
                if (acceptState is AcceptTicketResult.Error)
                    // postValue is needed because this runs on an IO thread; if several values are
                    // posted before the main thread runs, observers see only the last one.
                    _eventDetails.postValue(
                        EventDetailsScreenState.Error(
                            acceptState.errorMsg,
                            inviteId
                        )
                    )
                else if (acceptState == AcceptTicketResult.Loading)
                    // Results other than Error, Loading and Success fall through every branch and
                    // post nothing.
                    _eventDetails.postValue(
                        EventDetailsScreenState.Loading
                    )
                else if (acceptState == AcceptTicketResult.Success)
                    // A successful accept leaves the screen in Accepted.
                    _eventDetails.postValue(
                        EventDetailsScreenState.Accepted
                    )
            }
        }

    /**
     * Event details
     */
    val eventDetails: LiveData<EventDetailsScreenState> get() = _eventDetails
}
