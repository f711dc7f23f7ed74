/*
 * Shows event tickets as selectable seat rows in a RecyclerView. Each row has a label and number
 * over a branded background, plus a checkbox. The adapter holds two lists: the tickets to show and
 * the tickets marked as selected. Binding reads both lists to set each row's text and checked
 * state. A tap passes the ticket to the supplied callback and flips the checkbox locally. The two
 * setter methods only replace list contents, so rows redraw only when the adapter is notified.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewSeatSelectionItemBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil

class TmxSpecificSeatAdapter(
    val context: Context,
    initialTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val onSeatSelected: (TmxEventTicketsResponseBody.EventTicket) -> Unit
) : RecyclerView.Adapter<TmxSpecificSeatAdapter.SeatHolder>() {

    /**
     * Copied into a new mutable list, so swapTicketData replaces these contents in place and never
     * alters the caller's list.
     */
    val tickets: MutableList<TmxEventTicketsResponseBody.EventTicket> = initialTickets.toMutableList()
    /**
     * Checked with contains at bind time, so row checked state follows the ticket type's equals.
     */
    private val selectedTickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SeatHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            TicketsViewSeatSelectionItemBinding.inflate(inflater, parent, false)
        return SeatHolder(binding)
    }

    override fun onBindViewHolder(holder: SeatHolder, position: Int) {
        holder.bind(tickets[position], position)
    }

    fun swapTicketData(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        this.tickets.clear()
        this.tickets.addAll(tickets)
    }

    fun setSelectedTickets(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        this.selectedTickets.clear()
        this.selectedTickets.addAll(selectedTickets)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    inner class SeatHolder(val binding: TicketsViewSeatSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            ticket: TmxEventTicketsResponseBody.EventTicket,
            position: Int
        ) {
            // The safe cast yields null for any other drawable type, which skips the recolor and
            // leaves the seat view with no background.
            val background = ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.tickets_top_rounded_blue_background,
                null
            ) as? GradientDrawable
            background?.setColor(TMTicketsBrandingColor.getTicketColor(context))
            binding.ticketsTvSpecificSeatNumber.background = background
            binding.ticketsTvSpecificSeatNumber.setTextColor(
                TMTicketsThemeUtil.getTheme(context).color
            )
            // The listener captures this bind's ticket. The checkbox flips directly rather than
            // being read from selectedTickets, so that list decides the state only on the next
            // bind.
            itemView.setOnClickListener {
                onSeatSelected(ticket)
                // Toggle the checkbox directly on click
                binding.ticketsSeatSelectedChb.isChecked = !binding.ticketsSeatSelectedChb.isChecked
            }
            // A ticket that is not "GA" (any case) and has a non-empty label gets the name string
            // and its label. A null or empty label, or a GA ticket, gets the ticket string and a
            // 1-based position, e.g. position 2 shows 3.
            val displayLabel = if (
                !ticket.mSeatType.equals("GA", true) && ticket.mSeatLabel?.isNotEmpty() == true
            ) {
                context.getString(R.string.tickets_resale_specific_seat_info_name)
            } else {
                context.getString(R.string.tickets_resale_specific_seat_info_ticket)
            }
            val displayNumber = if (
                !ticket.mSeatType.equals("GA", true) && ticket.mSeatLabel?.isNotEmpty() == true
            ) {
                ticket.mSeatLabel
            } else {
                (position + 1).toString()
            }
            binding.ticketsTvSpecificSeatNumber.text = itemView.resources.getString(
                R.string.tickets_pair_placeholder,
                displayLabel,
                displayNumber
            )
            // The tag holds the raw label, possibly null, even when the position number is
            // displayed.
            binding.ticketsTvSpecificSeatNumber.tag = ticket.mSeatLabel
            binding.ticketsSeatSelectedChb.isChecked = selectedTickets.contains(ticket)
        }
    }
}
