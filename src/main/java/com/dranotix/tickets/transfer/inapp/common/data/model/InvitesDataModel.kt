/*
 * One invite as the invites repository hands it on: the invite, its sender and note, the first
 * event it covers, its order and source (written from InvitesApi, which returns these, and from the
 * invite rows that show them).
 */
package com.dranotix.tickets.transfer.inapp.common.data.model

import com.dranotix.tickets.eventlist.EventSource

data class InvitesDataModel(
    val inviteId: String,
    val eventId: String,
    val hostEventId: String?,
    val orderId: String?,
    val source: EventSource,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val status: String?,
    val expirationDatetime: String?
)
