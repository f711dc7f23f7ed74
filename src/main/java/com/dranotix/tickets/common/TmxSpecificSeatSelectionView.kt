/*
 * Lets the user pick the seats to send from the tickets of one seat group (an order's tickets in
 * one section and row, or an event's for Archtics). Each group is a row of seats drawn by
 * TmxSpecificSeatGroupAdapter; tapping a seat toggles it, and tapping a seat of another group
 * starts a new selection there. Every change reaches the parent fragment through
 * SeatSelectionListener. The more-ticket-actions web page can pre-select seats through
 * getTransferableSelectedSeatsForMoreTicketActionsFlow and selectSeatsFromMoreTicketActionsFlow
 * (see MoreTicketActionsExt).
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import java.io.Serializable

class TmxSpecificSeatSelectionView : Fragment() {

    /**
     * Implemented by the parent fragment (the transfer dialog), which keeps the selection.
     */
    interface SeatSelectionListener {
        fun onSeatsSelected(groupKey: String?, selectedTickets: List<EventTicket>)
    }

    private val listener: SeatSelectionListener?
        get() = parentFragment as? SeatSelectionListener

    private val groupAdapter: TmxSpecificSeatGroupAdapter by lazy {
        TmxSpecificSeatGroupAdapter(requireContext(), SeatGroupSelectedReference(this)::invoke)
    }

    @Suppress("UNCHECKED_CAST")
    private val tickets: List<EventTicket> by lazy {
        (arguments?.getSerializable(KEY_TICKETS) as? List<EventTicket>).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.tickets_fragment_specific_seat_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupAdapter.mInfoText = arguments?.getString(KEY_INFO_TEXT)
        groupAdapter.updateTicketsMap(groupTickets(tickets))
        // A selection handed in (going back to this screen) is shown again.
        val selectedKey = arguments?.getString(KEY_SELECTED_GROUP)
        @Suppress("UNCHECKED_CAST")
        val selected = arguments?.getSerializable(KEY_SELECTED_TICKETS) as? List<EventTicket>
        if (selectedKey != null && !selected.isNullOrEmpty()) {
            groupAdapter.selectGroup(selectedKey, selected)
        }
        view.findViewById<RecyclerView>(R.id.tickets_specific_seat_group_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = groupAdapter
        }
        subscribeMoreTicketActions()
    }

    /**
     * Called through SeatGroupSelectedReference when a seat of group groupId is tapped, with the
     * selection as it stood when that row was bound.
     */
    fun onSeatGroupSelected(
        groupId: String,
        ticket: EventTicket,
        selectedGroupId: String?,
        selectedTickets: List<EventTicket>?
    ) {
        val selection = if (groupId == selectedGroupId) {
            selectedTickets.orEmpty().toMutableList()
        } else {
            mutableListOf()
        }
        if (selection.contains(ticket)) selection.remove(ticket) else selection.add(ticket)
        select(if (selection.isEmpty()) null else groupId, selection)
    }

    /**
     * The tickets of selectedEvents, by the seat group they belong to; groups without any of them
     * are left out.
     */
    fun getTransferableSelectedSeatsForMoreTicketActionsFlow(
        selectedEvents: List<EventTicket>
    ): Map<String, List<EventTicket>> = groupAdapter.getSelectedTicketsForTransferBySeatGroup(selectedEvents)

    fun selectSeatsFromMoreTicketActionsFlow(section: String, items: List<EventTicket>) {
        select(section, items)
    }

    private fun select(groupKey: String?, selection: List<EventTicket>) {
        groupAdapter.selectGroup(groupKey, selection.takeIf { it.isNotEmpty() })
        listener?.onSeatsSelected(groupKey, selection)
    }

    companion object {
        const val KEY_TICKETS = "tickets"
        const val KEY_INFO_TEXT = "info_text"
        const val KEY_SELECTED_GROUP = "selected_group"
        const val KEY_SELECTED_TICKETS = "selected_tickets"

        fun newInstance(
            tickets: List<EventTicket>,
            infoText: String? = null,
            selectedGroupKey: String? = null,
            selectedTickets: List<EventTicket>? = null
        ): TmxSpecificSeatSelectionView = TmxSpecificSeatSelectionView().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_TICKETS, ArrayList(tickets) as Serializable)
                putString(KEY_INFO_TEXT, infoText)
                putString(KEY_SELECTED_GROUP, selectedGroupKey)
                selectedTickets?.let { putSerializable(KEY_SELECTED_TICKETS, ArrayList(it) as Serializable) }
            }
        }

        /**
         * Tickets sent together share one order (one event for Archtics, whose transfers go by
         * event), and a group shows one section and row. Groups keep the order of the tickets.
         */
        fun groupTickets(tickets: List<EventTicket>): Map<String, List<EventTicket>> =
            tickets.groupByTo(linkedMapOf()) { ticket ->
                val orderOrEvent = if (ticket.source == EventSource.ARCHTICS) ticket.mEventId else ticket.mOrderId
                "$orderOrEvent|${ticket.mSectionLabel}|${ticket.mRowLabel}"
            }
    }
}
