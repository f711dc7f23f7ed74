/*
 * Reads the invites answer of GET member/invites.json: a JSON array of invites, or an object
 * holding them under "invites" (written from InvitesApi, its caller).
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.google.gson.Gson
import com.google.gson.JsonParser

fun invitesResponseFromJson(json: String): List<InvitesResponse> {
    val element = JsonParser.parseString(json)
    val array = if (element.isJsonArray) element.asJsonArray else element.asJsonObject.getAsJsonArray("invites")
    return Gson().fromJson(array, Array<InvitesResponse>::class.java).toList()
}
