/*
 * Turns parsed invites into data models: one model per invite, for the first event it covers.
 * Invites that are no longer pending (status other than PENDING) are left out.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.mapper

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

fun List<InvitesResponse>.mapToData(): List<InvitesDataModel> =
    filter { it.status.equals("PENDING", ignoreCase = true) && it.events.isNotEmpty() }
        .map { invite ->
            InvitesDataModel(
                inviteId = invite.id,
                eventId = invite.events.first().id,
                hostEventId = invite.events.first().hostEventId,
                orderId = invite.orderId,
                source = invite.source,
                senderName = invite.sender.firstName,
                senderLastName = invite.sender.lastName,
                senderEmail = invite.sender.email,
                note = invite.note,
                status = invite.status,
                expirationDatetime = invite.expirationDatetime
            )
        }
