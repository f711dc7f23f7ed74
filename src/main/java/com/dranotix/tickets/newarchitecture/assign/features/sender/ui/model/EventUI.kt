/*
 * The event and its tickets as the tickets pager hands them to the assign sheet
 * (AssignSenderActivity.newAssign / editAssign); Parcelable so it travels in the intent.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventUI(
    val id: String,
    val name: String,
    val tickets: List<TicketUI>,
) : Parcelable {

    @Parcelize
    data class TicketUI(
        val id: String,
        val section: String? = null,
        val row: String? = null,
        val seat: String? = null,
        val isScanned: Boolean = false,
    ) : Parcelable
}

fun EventUI.mapToDomain(): Event = Event(
    id = id,
    name = name,
    tickets = tickets.map { Ticket(id = it.id, section = it.section, row = it.row, seat = it.seat, isScanned = it.isScanned) }
        .toMutableList()
)
