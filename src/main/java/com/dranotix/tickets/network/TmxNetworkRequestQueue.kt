/*
 * Wraps one shared Volley queue that counts every request sent through it. Requests with one of
 * four ticket-information tags are also kept in a list until Volley reports them finished. Callers
 * get the single instance from getInstance and queue work with addNewRequest. Volley then calls
 * onRequestFinished back on this same object.
 */
package com.dranotix.tickets.network

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.android.volley.Request
import com.android.volley.RequestQueue
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("StaticFieldLeak")
class TmxNetworkRequestQueue(context:Context) : RequestQueue.RequestFinishedListener<String>, IQueueNetworkRequests {
    /**
     * Built on first access. The init block touches it, so the Volley queue is created as soon as
     * this object is constructed.
     */
    val requestQueue: RequestQueue by lazy {
        TmxNetworkUtil.initializeRequestQueue(context)
    }

    private val ticketInfoRequests: MutableList<TmxNetworkRequest> = mutableListOf()
    /**
     * Goes up once per addNewRequest and down once per finished callback, so it holds the number
     * of requests still in flight.
     */
    private val numberOfRequests = AtomicInteger()
    init {
        requestQueue.addRequestFinishedListener(this)
    }

    @Synchronized
    override fun addNewRequest(request: Request<String>) {
        requestQueue.add(request)
        numberOfRequests.incrementAndGet()

            // Only TmxNetworkRequest instances with one of these four tags are tracked; every
            // other request is only counted.
            if (request is TmxNetworkRequest) {
            when (request.tag) {
                RequestTag.GET_EVENT_ORDER,
                RequestTag.GET_TRANSFER_INFO,
                RequestTag.POST_DELIVERY_TICKETS,
                RequestTag.GET_RESELL_INFO -> ticketInfoRequests.add(request)
                else -> {}
            }
        }
    }
    @Synchronized
    override fun onRequestFinished(request: Request<String>) {
        numberOfRequests.decrementAndGet()
        if (ticketInfoRequests.isNotEmpty())
            ticketInfoRequests.remove(request)
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: TmxNetworkRequestQueue? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TmxNetworkRequestQueue{
            // The context from the first call builds the queue; contexts passed on later calls are
            // ignored.
            if(instance == null){
                instance = TmxNetworkRequestQueue(context)
            }
            return instance!!
        }
    }

    @VisibleForTesting
    fun getNumberOfRequests():Int{
        return numberOfRequests.get()
    }
}
