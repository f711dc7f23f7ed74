/*
 * Fetches the details of an event within a transfer invite by building the request URL from the
 * invite and event ids, queuing a TransferInAppNetworkRequest and suspending the caller until one
 * of its callbacks runs. On success the response text is parsed with eventDetailsFromJson and
 * converted by mapToData using the stored context. On error the Throwable is rethrown from the
 * suspended call. Only HOST and ARCHTICS sources send an access token header.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import java.util.LinkedHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EventDetailsApi(
    val context: Context,
    val requestQueue: TmxNetworkRequestQueue
) : EventDetailsRemote {

    override suspend fun fetchEventDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): EventDetailsDataModel {
        // The coroutine stays suspended until onSuccess or onError resumes it, and resuming the
        // same continuation twice throws, so the request must invoke just one callback once.
        return suspendCoroutine { cont ->
            val url =
                TmxGlobalConstants.TMX_BASE_URL +
                        TmxGlobalConstants.TMX_URL_CONFIG +
                        "/member/invites/$inviteId/events/$eventId.json"

            val onSuccess: (String) -> Unit = { response ->
                cont.resume(mapToData(eventDetailsFromJson(response), context))
            }

            val onError: (Throwable) -> Unit = { error ->
                cont.resumeWithException(error)
            }

            // Only a non-blank token for the event's backend is sent as a header
            val headers = LinkedHashMap<String, String>().apply {
                val tokenManager = TokenManager.getInstance(context)
                // Each backend's token goes under its own header name. A source other than HOST or
                // ARCHTICS, or a null or blank token (for example "" for ARCHTICS), leaves the map
                // empty, so the request carries no token header.
                when (source) {
                    EventSource.HOST -> {
                        tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)?.takeIf { it.isNotBlank() }
                            ?.let { token ->
                                put("Access-Token-Host", token)
                            }
                    }

                    EventSource.ARCHTICS -> {
                        tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)?.takeIf { it.isNotBlank() }
                            ?.let { token ->
                                put("Access-Token-Archtics", token)
                            }
                    }

                    else -> { }
                }
            }

            val request = TransferInAppNetworkRequest(
                context,
                url,
                onSuccess,
                onError,
                headersExtra = headers
            )
            // Queuing is the only thing that starts the request, so without this call the
            // continuation is never resumed and the caller waits forever.
            requestQueue.addNewRequest(request)
        }
    }
}
