/*
 * Answer of DELETE transfers/{transferId}.json. Host cancels answer with a polling status and key;
 * CancelTransferNetworkRequest puts the polling rate from the response header into
 * pollingRateInMilliseconds.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus

data class TmxCancelTransferResponseBody(
    val transferId: String? = null,
    val pollingStatus: PollingTransferStatus? = null,
    val pollingKey: String? = null,
    val pollingRateInMilliseconds: Long? = null
) {
    companion object {
        /** Null for an empty or unreadable body. */
        @JvmStatic
        fun fromJson(json: String?): TmxCancelTransferResponseBody? =
            try {
                Gson().fromJson(json, TmxCancelTransferResponseBody::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
    }
}
