/*
 * An alert the server sends with the events or tickets (title, body and its action buttons),
 * shown once by CommonUtils.processTmxAlertMessages and kept in files by TmxObjectDataStorage.
 */
package com.dranotix.tickets.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TmxAlertMessageResponseObject(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("actions") val actions: List<Action>? = null
) : Serializable {
    data class Action(
        @SerializedName("title") val actionTitle: String? = null,
        @SerializedName("url") val actionUrl: String? = null
    ) : Serializable
}
