/*
 * Volley side of the transfer polling: GET {base}/transfers/polling/{pollingKey}.json for sent and
 * cancelled transfers and GET {base}/member/invites/{inviteId}/accept.json?pollingKey= for an
 * accepted invite, through TransferInAppNetworkRequest on the shared queue, with the backend's
 * access token. The body is read with Gson into the matching TransferPollingResponse case.
 */
package com.dranotix.tickets.transfer.inapp.polling

import android.content.Context
import com.google.gson.Gson
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TransferPollingApiImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : TransferPollingApi {

    // Gson fills the fields without running the constructor, so copy() sets the shared status the polling reads.
    override suspend fun pollCreateTransfer(pollingKey: String, source: EventSource?): TransferPollingResponse.Create =
        Gson().fromJson(get(transfersUrl(pollingKey), source), TransferPollingResponse.Create::class.java).copy()

    override suspend fun pollCancelTransfer(pollingKey: String, source: EventSource?): TransferPollingResponse.Cancel =
        Gson().fromJson(get(transfersUrl(pollingKey), source), TransferPollingResponse.Cancel::class.java).copy()

    override suspend fun pollAcceptTransfer(pollingKey: String, inviteId: String, source: EventSource): TransferPollingResponse.Accept =
        Gson().fromJson(
            get(
                TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
                    "/member/invites/$inviteId/accept.json?pollingKey=$pollingKey",
                source
            ),
            TransferPollingResponse.Accept::class.java
        ).copy(inviteId = inviteId)

    private fun transfersUrl(pollingKey: String) =
        TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers/polling/$pollingKey.json"

    private suspend fun get(url: String, source: EventSource?): String = suspendCoroutine { cont ->
        val headers = mutableMapOf<String, String>()
        val tokenManager = TokenManager.getInstance(context)
        val backend = if (source == EventSource.ARCHTICS) TMLoginApi.BackendName.ARCHTICS else TMLoginApi.BackendName.HOST
        tokenManager.getAccessToken(backend)?.takeIf { it.isNotBlank() }?.let {
            headers[if (backend == TMLoginApi.BackendName.ARCHTICS) "Access-Token-Archtics" else "Access-Token-Host"] = it
        }
        requestQueue.addNewRequest(
            TransferInAppNetworkRequest(
                context,
                url,
                { cont.resume(it) },
                { cont.resumeWithException(it) },
                headersExtra = headers
            )
        )
    }
}
