/*
 * Loads the event list and hands it to a listener. getEvents stores the listener and asks the
 * repository to fetch the list, passing it a network listener. A successful response is parsed by
 * handleResponse, which tags every event before calling onEventsSuccess, and errors go straight to
 * onEventsFailure.
 */
package com.dranotix.tickets

import android.content.Context
import android.text.TextUtils

import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.Log

class EventsManager(val mContext: Context) {
    private val TAG = EventsManager::class.java.simpleName

    /**
     * This field is replaced on each getEvents call, so the network callbacks always report to the
     * most recent listener.
     */
    private lateinit var eventsListener: EventsListener

    private val eventListRepo: TmxEventListRepo = TmxEventListRepoImpl(mContext, TmxNetworkRequestQueue.getInstance(mContext))

    fun getEvents(eventsListener: EventsListener) {
        this.eventsListener = eventsListener
        eventListRepo.getEventList(mEventsNetworkListener)
    }

    private val mEventsNetworkListener = object : TmxNetworkRequestListener {
        override fun onResponse(response: String?) {
            Log.d(TAG, "onResponse() called with: response = [$response]")
            handleResponse(response)
        }
        override fun onError(statusCode: Int, error: String?) {
            Log.d(TAG, "onError() called with: statusCode = [$statusCode], error = [$error]")
            // A status of -1 with no message only adds a log line; the listener still receives the
            // empty error.
            if (statusCode == -1 && TextUtils.isEmpty(error)) {
                Log.d(TAG, "Volley reports an empty error")
            }
            eventsListener.onEventsFailure(error)
        }
    }

    private fun handleResponse(responseStr: String?) {
        val psdkEvents = ArrayList<TmEvent>()
        // A response that fails to parse returns early, so neither listener method is called.
        val response = TmxEventListResponseBody.fromJson(responseStr) ?: return
        for (tapEvent in response.events) {
            // Events from this list are marked as host events
            tapEvent.memberIdFilter = "*HOST*"
            psdkEvents.add(tapEvent)
        }
        eventsListener.onEventsSuccess(psdkEvents)
    }
}
