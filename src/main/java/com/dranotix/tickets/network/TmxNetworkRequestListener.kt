/*
 * Callback of a TmxNetworkRequest: the body of a successful response, or the HTTP status (0 when
 * there was none) with the error text.
 */
package com.dranotix.tickets.network

interface TmxNetworkRequestListener {
    fun onResponse(response: String?)
    fun onError(statusCode: Int, error: String?)
}
