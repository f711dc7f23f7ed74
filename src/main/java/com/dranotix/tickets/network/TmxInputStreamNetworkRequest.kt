/*
 * Volley request that hands the raw response body to its listener as a byte array instead of
 * parsing it. Caching is switched off at construction, and the optional params are returned from
 * getParams. On failure the error body is decoded as UTF-8 and attached as the error's cause, so
 * an ErrorListener can read the server message.
 */
package com.dranotix.tickets.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

class TmxInputStreamNetworkRequest(
    method: Int,
    mUrl: String,
    errorListener: Response.ErrorListener,
    val listener: Response.Listener<ByteArray>,
    @JvmField val params: HashMap<String, String>?
) : Request<ByteArray>(method, mUrl, errorListener) {

    init {
        setShouldCache(false)
    }

    public override fun getParams(): Map<String, String>? {
        return params
    }

    public override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {
        if (volleyError?.networkResponse != null) {
            val errorString: String?
            val networkResponse = volleyError.networkResponse
            // An empty body yields a cause with a null message rather than an empty string.
            errorString = if (networkResponse != null && networkResponse.data.isNotEmpty()) String(networkResponse.data, Charsets.UTF_8) else null
            volleyError.initCause(VolleyError(errorString)) // expose the response body as the cause
        }
        return volleyError
    }

    public override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        // The cache entry is still parsed from the headers, but setShouldCache(false) keeps Volley
        // from storing it.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))
    }

    public override fun deliverResponse(response: ByteArray) {
        listener.onResponse(response)
    }
}
