/*
 * Accepts an invite: POST {base}/member/invites/{inviteId}/accept.json with the event, order and
 * source, through TransferInAppNetworkRequest on the shared queue and with the backend's access
 * token. The answer holds the polling key; the request puts the polling rate from the
 * x-tmx-host-transfer-polling-rate-seconds header into it. (The endpoint is not named in the
 * tree; it sits next to the invite details endpoint of EventDetailsApi.)
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import android.content.Context
import com.android.volley.Request
import com.google.gson.JsonObject
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AcceptTicketApiImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : AcceptTicketApi {

    override suspend fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): AcceptInviteResponse = suspendCoroutine { cont ->
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
            "/member/invites/$inviteId/accept.json"
        val body = JsonObject().apply {
            addProperty("eventId", eventId)
            addProperty("orderId", orderId)
            addProperty("source", source.name)
        }.toString()
        val headers = mutableMapOf<String, String>()
        val backend = if (source == EventSource.ARCHTICS) TMLoginApi.BackendName.ARCHTICS else TMLoginApi.BackendName.HOST
        TokenManager.getInstance(context).getAccessToken(backend)?.takeIf { it.isNotBlank() }?.let {
            headers[if (backend == TMLoginApi.BackendName.ARCHTICS) "Access-Token-Archtics" else "Access-Token-Host"] = it
        }
        requestQueue.addNewRequest(
            TransferInAppNetworkRequest(
                context,
                url,
                { cont.resume(AcceptInviteResponse.fromJson(it) ?: AcceptInviteResponse(null, null)) },
                { cont.resumeWithException(it) },
                requestBody = body,
                httpMethod = Request.Method.POST,
                headersExtra = headers
            )
        )
    }
}
