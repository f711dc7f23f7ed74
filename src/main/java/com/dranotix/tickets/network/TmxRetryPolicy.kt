/*
 * Extends Volley's timeout and retry counting so that an authorization failure refreshes the
 * access tokens the request carries and puts the request back on the shared
 * TmxNetworkRequestQueue. retry first lets DefaultRetryPolicy count the attempt. For a 401 or
 * AuthFailureError it then either forwards a specific error to HandlerErrorResponse and stops, or
 * calls refreshTokenAndRetry. That method starts one refresh per backend token header, with
 * numOfTokenToRefresh as the countdown shared by the refresh callbacks.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.SimpleLoginListener
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import java.util.concurrent.atomic.AtomicInteger

internal class TmxRetryPolicy(private val context: Context, private val request: TmxNetworkRequest) : DefaultRetryPolicy(DEFAULT_TMX_TIMEOUT_MS, DEFAULT_TMX_MAX_RETRIES, DEFAULT_TMX_BACKOFF_MULTIPLIER) {
    private var requestQueue: TmxNetworkRequestQueue? = null
    /**
     * Number of refreshes started but not yet succeeded; starts at 0 and is shared by all
     * callbacks of this policy.
     */
    private val numOfTokenToRefresh = AtomicInteger()
    @Throws(VolleyError::class)
    override fun retry(error: VolleyError) {
        // DefaultRetryPolicy throws the error once attempts run out. With one retry allowed, the
        // first call passes and the second throws, so the code below runs at most once per policy.
        // A backoff of 0 keeps the timeout at 30000 ms.
        super.retry(error)
        if (error.networkResponse?.statusCode?.equals(UNAUTHORIZED_ERROR) == true
                || error is AuthFailureError) {
            // Invite loading does not refresh; it reports the status code and response text to
            // HandlerErrorResponse and returns.
            if (request.tag == RequestTag.LOAD_INVITES) {
                HandlerErrorResponse.handlerError
                        .sendErrorResponse(ErrorResponse(error.networkResponse.statusCode.toDouble(),
                                String(error.networkResponse.data)))
                return
            } else if (request.tag == RequestTag.GET_TRANSFER_INFO || request.tag == RequestTag.GET_RESELL_INFO) {
                // For transfer and resell info, the cause message is parsed as a JSON error body.
                // Any entry with code 32 or 33 is forwarded with the full error list, and no token
                // refresh happens.
                val errorResponse = if(error.cause?.message != null)
                                        ErrorResponse.errorFromJson(error.cause?.message)
                                    else null
                if(errorResponse!=null){
                    for((_, code, message) in errorResponse.errors){
                        if(code == TmxConstants.Resale.POSTING_DISABLED_ON_SERVER || code == TmxConstants.Transfer.TRANSFER_DISABLED_ON_SERVER){
                        HandlerErrorResponse.handlerError
                            .sendErrorResponse(ErrorResponse(code, message, errorResponse.errors))
                            return
                    }
                    }
                }
             }
            // Every other unauthorized case refreshes tokens, including transfer or resell errors
            // without those codes.
            refreshTokenAndRetry()
        }
    }


    @Throws(AuthFailureError::class)
    fun refreshTokenAndRetry() {
        val headers = request.headers
        val tokenManager = TokenManager.getInstance(context)
        val listener = object : SimpleLoginListener() {

            override fun onLoginSuccessful(backendName: TMLoginApi.BackendName, accessToken: String) {
                // The refreshed token is written under the header name the request used for that
                // backend, in a copy of the request's headers. If reading the headers fails, the
                // error is reported and an empty map is used.
                var withNewHeader: MutableMap<String, String>
                try {
                    withNewHeader = request.headers.toMutableMap()
                } catch (e: AuthFailureError) {
                    HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(e.hashCode().toDouble(), e.localizedMessage))
                    withNewHeader = mutableMapOf()
                }
                when(backendName){
                    TMLoginApi.BackendName.HOST -> withNewHeader["Access-Token-Host"] = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
                    TMLoginApi.BackendName.ARCHTICS -> withNewHeader["Access-Token-Archtics"] = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
                    TMLoginApi.BackendName.MICROFLEX -> withNewHeader["Access-Token-Mfx"] = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)
                    else -> {}
                }
                // Only the last pending success re-queues. For example, with Host and Archtics
                // headers set the count is 2: the first success leaves 1, and the second reaches 0
                // and adds the request. onLoginFailed does not decrement, so after a failed
                // refresh the request is not re-queued.
                if (numOfTokenToRefresh.decrementAndGet() == 0) {
                    if (requestQueue == null) {
                        requestQueue = TmxNetworkRequestQueue.getInstance(context)
                    }
                    requestQueue?.addNewRequest(request)
                }
            }

            override fun onLoginFailed(backendName: TMLoginApi.BackendName, errorMessage: String) {

            }
        }
        // A backend counts only when the request sends its header and a non-empty token is stored
        // for it. If no backend qualifies, nothing is refreshed or re-queued.
        if (headers.containsKey("Access-Token-Host") && tokenManager.getAccessToken(TMLoginApi.BackendName.HOST).isNotEmpty()) {
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(TMLoginApi.BackendName.HOST, listener)
        }
        if (headers.containsKey("Access-Token-Archtics") && tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS).isNotEmpty()) {
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(TMLoginApi.BackendName.ARCHTICS, listener)
        }
        if (headers.containsKey("Access-Token-Mfx") && tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX).isNotEmpty()) {
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(TMLoginApi.BackendName.MICROFLEX, listener)
        }
    }

    companion object {
        /**
         * Passed to DefaultRetryPolicy: a 30-second timeout, one retry, and no growth of the
         * timeout between attempts.
         */
        const val DEFAULT_TMX_TIMEOUT_MS = 30000
        const val DEFAULT_TMX_MAX_RETRIES = 1
        const val DEFAULT_TMX_BACKOFF_MULTIPLIER = 0.0f
        const val UNAUTHORIZED_ERROR = 401
    }
}
