/*
 * A cached invite (InvitesLocalStorage keeps a list of these): the invite data and whether it is
 * being accepted right now.
 */
package com.dranotix.tickets.transfer.inapp.common.cache.model

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

data class InviteEntity(
    val invite: InvitesDataModel,
    var beingAccepted: Boolean = false
)
