/*
 * An invite row of the events list. Equality covers the invite's data only, so the adapter finds a
 * row by indexOf whatever its accepting flag is.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

data class InviteItem(
    val inviteId: String,
    val eventId: String,
    val orderId: String?,
    val source: EventSource,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?
) : EventListItemUI {

    /** True while this invite is being accepted (the row shows the button's progress). */
    var isAccepting: Boolean = false

    override val viewType: Int = 0

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as InvitesViewHolder).bind(item as InviteItem)
    }

    companion object {
        fun fromData(data: InvitesDataModel) = InviteItem(
            inviteId = data.inviteId,
            eventId = data.eventId,
            orderId = data.orderId,
            source = data.source,
            senderName = data.senderName,
            senderLastName = data.senderLastName,
            senderEmail = data.senderEmail,
            note = data.note
        )
    }
}
