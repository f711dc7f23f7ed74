/*
 * Sends the two network calls behind the terms-of-use screen. A GET fetches the terms text from a
 * URL the caller supplies, and a POST records acceptance of a given terms version. Each method
 * wraps the caller's Consumer in a one-off listener, builds a request, tags it and hands it to the
 * shared request queue. Results therefore arrive asynchronously through the Consumer as a Response
 * pair. A successful load fills only the first field and a failure fills the second. The accept
 * request also adds per-backend access tokens to its headers.
 */
package com.dranotix.tickets.entrance

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import androidx.core.util.Consumer

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

class TermsOfUseApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) {
    companion object {
        const val ACCEPT_TERMS_PATH = "/member/account/termsOfUse/accept"
        const val ACCEPT_TERMS_VERSION_PARAM = "version"
    }

    /**
     * The consumer is optional; when it is null the request still runs but its outcome is dropped.
     */
    fun loadTermsOfUse(termsOfUseUrl: String?, consumer: Consumer<Response>?) {
        val getTermsListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {
            override fun onResponse(result: String?) {
                consumer?.accept(
                    Response(
                        result,
                        null
                    )
                )
            }

            // On failure the body becomes an empty string rather than null, and a null errorMessage
            // becomes "Unknown error", so the consumer always receives a non-null error.
            override fun onError(errorCode: Int, errorMessage: String?) {
                consumer?.accept(
                    Response(
                        "",
                        errorMessage ?: "Unknown error"
                    )
                )
            }
        }
        val request: TmxNetworkRequest = TmxNetworkRequest(
            context,
            Request.Method.GET,
            termsOfUseUrl,
            "",
            true,
            true,
            true,
            TmxNetworkResponseListener(getTermsListener),
            TmxNetworkResponseErrorListener(getTermsListener)
        )
        // Volley uses the tag to group requests on the queue, for example so they can be cancelled
        // together with cancelAll.
        request.setTag(RequestTag.GET_TERMS_OF_USE)
        requestQueue.addNewRequest(request)
    }

    fun acceptTermsOfUse(termsVersion: String?, consumer: Consumer<Response>?) {
        val acceptTermsListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {
            // Any success body is discarded, so the consumer learns of acceptance only from a null
            // error.
            override fun onResponse(result: String?) {
                consumer?.accept(Response("", null))
            }

            override fun onError(statusCode: Int, errorMessage: String?) {
                // A null or empty message becomes "Unknown error", so on failure the consumer
                // always receives a non-null error.
                val msg = if (errorMessage.isNullOrEmpty()) "Unknown error" else errorMessage
                consumer?.accept(Response("", msg))
                // Besides the consumer, the failure is also published through the shared error
                // handler, with the status code converted to Double for ErrorResponse.
                HandlerErrorResponse.handlerError
                    .sendErrorResponse(ErrorResponse(statusCode.toDouble(), msg))
            }
        }
        val url = getAcceptTermsUrl(termsVersion)
        val req = object : TmxNetworkRequest(
            context,
            Request.Method.POST,
            url,
            "",
            true,
            true,
            true,
            TmxNetworkResponseListener(acceptTermsListener),
            TmxNetworkResponseErrorListener(acceptTermsListener)
        ) {
            // Volley asks for headers when it sends the request, so the tokens are read then, not
            // when acceptTermsOfUse is called.
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = super.getHeaders().toMutableMap()
                // Without a login API instance, throwing AuthFailureError makes Volley fail the
                // request and report it to the error listener instead of sending it.
                if (TMLoginApi.getInstance(this@TermsOfUseApi.context) == null) throw AuthFailureError()
                val accessTokenArchtics = TokenManager.getInstance(this@TermsOfUseApi.context)
                    .getAccessToken(TMLoginApi.BackendName.ARCHTICS)
                // Each token header is added only when that token is non-empty, so a user with
                // only one backend token sends only that header.
                if (!TextUtils.isEmpty(accessTokenArchtics)) {
                    headers["Access-Token-Archtics"] = accessTokenArchtics
                }
                val accessTokenMicroflex = TokenManager.getInstance(this@TermsOfUseApi.context)
                    .getAccessToken(TMLoginApi.BackendName.MICROFLEX)
                if (!TextUtils.isEmpty(accessTokenMicroflex)) {
                    headers["Access-Token-Mfx"] = accessTokenMicroflex
                }
                return headers
            }
        }

        req.setTag(RequestTag.ACCEPT_TERMS_OF_USE)
        requestQueue.addNewRequest(req)
    }

    /**
     * Joins base URL, config segment and accept path, then appends the version as an encoded query
     * parameter, e.g. version 3 gives a URL ending in accept?version=3.
     */
    private fun getAcceptTermsUrl(termsVersion: String?): String {
        val baseUrl = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG
        val endpoint = baseUrl + ACCEPT_TERMS_PATH
        return Uri.parse(endpoint)
            .buildUpon()
            .appendQueryParameter(
                ACCEPT_TERMS_VERSION_PARAM,
                termsVersion
            ).build().toString()
    }

    /**
     * Holds one request outcome: response carries the body of a successful load, and error carries
     * the failure message.
     */
    data class Response(private val response: String?, private val error: String?) {
        fun getResponse(): String? = response
        fun getError(): String? = error
    }
}
