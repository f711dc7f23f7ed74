/*
 * A queue the SDK's Volley requests are added to.
 */
package com.dranotix.tickets.network

import com.android.volley.Request

interface IQueueNetworkRequests {
    fun addNewRequest(request: Request<String>)
}
