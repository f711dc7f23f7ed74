/*
 * Turns a Volley error into a status code and a message string and hands both to
 * TmxNetworkRequestListener.onError.
 */
package com.dranotix.tickets.network

import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset

internal class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener) :
    com.android.volley.Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        // Uses the HTTP status if a response arrived, else ERROR_TIMEOUT for a TimeoutError, else
        // ERROR_EMPTY.
        val statusCode = error?.networkResponse?.statusCode ?: if (error is TimeoutError) ERROR_TIMEOUT
        else ERROR_EMPTY
        // The response body is decoded with the charset from its headers; with no body the error's
        // class name is used. For example, a timeout with no response gives (-2,
        // "com.android.volley.TimeoutError").
        val errorString = if (error == null) {
            null
        } else {
            error.networkResponse?.data?.let {
                String(it, Charset.forName(HttpHeaderParser.parseCharset(error.networkResponse.headers)))
            } ?: error::class.java.name
        }
        listener.onError(
            statusCode,
            errorString
        )
    }

    companion object {
        const val ERROR_EMPTY = -1
        const val ERROR_TIMEOUT = -2
    }
}
