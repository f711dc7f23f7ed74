/*
 * Turns a callback-based network request for event details into a suspending call. It builds a
 * discovery client from the given params, starts the request for the event id, and resumes the
 * waiting coroutine from whichever network callback fires.
 */
package com.dranotix.purchase.internal.data.event.datasource

import com.dranotix.purchase.internal.data.discovery.DiscoveryFactory
import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EventRemoteDataSourceImpl(private val discoveryFactory: DiscoveryFactory) :
    EventRemoteDataSource {

    override suspend fun getEventDetails(
        eventId: String,
        params: DiscoveryParams
    ): DiscoveryEventDetailsData {
        // The caller stays suspended until one of the two callbacks below resumes it.
        return suspendCoroutine { continuation ->
            discoveryFactory.create(params).getEventDetails(eventId)?.execute(
                object : NetworkCallback<DiscoveryEventDetailsData> {
                    override fun onSuccess(data: DiscoveryEventDetailsData?) {
                        // A successful callback with null data counts as a failure, so callers get
                        // either a non-null result or an exception.
                        if (data != null)
                            continuation.resume(data)
                        else
                            continuation.resumeWithException(NetworkFailure(Throwable("Empty response")))
                    }

                    override fun onFail(failure: NetworkFailure?) {
                        // A null failure is replaced with a generic NetworkFailure, so the caller
                        // always has an exception to catch.
                        continuation.resumeWithException(failure ?: NetworkFailure(Throwable("Unknown")))
                    }
                })
        }

    }
}
