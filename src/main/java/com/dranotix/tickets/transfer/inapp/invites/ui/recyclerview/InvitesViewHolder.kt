/*
 * Binds an invite row (R.layout.tickets_view_transfer_inapp): who sent the tickets, the note, and
 * the accept button, which shows progress while the invite is being accepted.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite

class InvitesViewHolder(
    view: View,
    private val callback: InviteViewCallback
) : RecyclerView.ViewHolder(view) {

    private val sender: TextView = view.findViewById(R.id.tickets_transfer_inapp_sender)
    private val note: TextView = view.findViewById(R.id.tickets_transfer_inapp_note)
    private val accept: ButtonAcceptInvite = view.findViewById(R.id.tickets_transfer_inapp_accept_button)

    fun bind(item: InviteItem) {
        sender.text = itemView.context.getString(
            R.string.tickets_transfer_inapp_invite_from,
            buildSenderInfo(item.senderName, item.senderLastName, item.senderEmail)
        )
        note.text = item.note
        note.visibility = if (item.note.isNullOrBlank()) View.GONE else View.VISIBLE
        if (item.isAccepting) accept.setLoadingState() else accept.setNormalState()
        itemView.setOnClickListener { callback.onDetails(item) }
        accept.setOnClickListener { if (!item.isAccepting) callback.onAccept(item) }
    }
}

/**
 * The sender as a row names it: first and last name when there are any, else the e-mail, else "".
 */
fun buildSenderInfo(firstName: String?, lastName: String?, email: String?): String {
    val name = listOfNotNull(firstName?.trim(), lastName?.trim()).filter { it.isNotEmpty() }.joinToString(" ")
    return name.ifEmpty { email?.trim().orEmpty() }
}
