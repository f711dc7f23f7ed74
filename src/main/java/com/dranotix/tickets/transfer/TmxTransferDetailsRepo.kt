/*
 * Archtics transfer details of an event (GET transfers.json?eventId=), answered to the listener;
 * the dialog model reads the transfer ids from them.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.network.TmxNetworkRequestListener

interface TmxTransferDetailsRepo {
    fun getTransferDetailsArchtics(eventId: String, listener: TmxNetworkRequestListener)
}
