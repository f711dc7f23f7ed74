/*
 * Fetches invites from the member invites endpoint and returns them as a suspending call.
 * fetchInvites builds the URL and token headers, then queues a TransferInAppNetworkRequest and
 * stays suspended until one of its two listeners finishes the continuation. processBackendResponse
 * parses the JSON body and maps it to data models. processBackendError ends the call with the
 * network error.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import android.content.Context

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.remote.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.invites.remote.model.invitesResponseFromJson

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class InvitesApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : InvitesRemote {
    override suspend fun fetchInvites(): List<InvitesDataModel> = suspendCancellableCoroutine { continuation ->
        val endPoint =
            TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG +
                "/member/invites.json"

        val headers = mutableMapOf<String, String>()
        val tokenManager = TokenManager.getInstance(context)
        // Each backend token is added only when it is present and not blank, so a missing login
        // sends no header for that backend instead of an empty one. With neither token, the
        // request goes out with no headers.
        tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)?.takeIf { it.isNotBlank() }?.let {
            headers["Access-Token-Archtics"] = it
        }
        tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)?.takeIf { it.isNotBlank() }?.let {
            headers["Access-Token-Host"] = it
        }
        val request = TransferInAppNetworkRequest(
            context = context,
            url = endPoint,
            headersExtra = headers,
            successCallback = {
                processBackendResponse(continuation, it)
            },
            errorCallback = {
                processBackendError(continuation, it)
            }
        ).apply {
            tag = RequestTag.LOAD_INVITES
        }
        // Queuing is the last step, so both listeners already hold the continuation when the queue
        // delivers a result.
        requestQueue.addNewRequest(request)
    }

    fun processBackendResponse(
        continuation: CancellableContinuation<List<InvitesDataModel>>,
        response: String
    ) {
        try {
            // The completion check skips resuming a continuation that has already finished.
            if (continuation.isCompleted.not()) {
                continuation.resume(invitesResponseFromJson(response).mapToData())
            }
        } catch (e: Throwable) {
            // Parsing or mapping failures, such as malformed JSON, end the suspended call with
            // that exception as the cancellation cause.
            continuation.cancel(e)
        }
    }

    fun processBackendError(
        continuation: CancellableContinuation<List<InvitesDataModel>>,
        error: Throwable
    ) {
        // Network failures end the call the same way, with the error as the cause.
        continuation.cancel(error)
    }
}
