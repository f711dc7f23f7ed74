/*
 * Answer to accepting an invite: the key to poll the accept with and the polling rate in
 * milliseconds (TransferInAppNetworkRequest sets the rate from the response header).
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AcceptInviteResponse(
    @SerializedName(value = "polling_key", alternate = ["pollingKey"])
    val pollingKey: String?,
    @SerializedName(value = "polling_rate", alternate = ["pollingRate"])
    var pollingRate: Long?
) {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): AcceptInviteResponse? =
            try {
                Gson().fromJson(json, AcceptInviteResponse::class.java)
            } catch (e: Exception) {
                null
            }
    }
}
