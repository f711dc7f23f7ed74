/*
 * Source of the member's events list: the request is answered through the listener.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.network.TmxNetworkRequestListener

interface TmxEventListRepo {
    fun getEventList(listener: TmxNetworkRequestListener)
}
