/*
 * Shows seat groups as a vertical list of rows, each holding a horizontal list of that group's
 * tickets drawn by TmxSpecificSeatAdapter. updateTicketsMap fills groupIdToTicketsMap and groupIds
 * together, and they must stay in step because binding reads an id by position and then looks up
 * its tickets by id. selectGroup records the current selection and redraws every row. A tap on a
 * ticket reports the row's group id, the ticket, and the selection as it stood when the row was
 * bound.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsPodSeatingInfoMessageBinding
import com.dranotix.tickets.databinding.TicketsViewGroupSeatSelectionRowBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

internal class TmxSpecificSeatGroupAdapter (
    private val mContext: Context,
    private val onSeatGroupSelected: (String, EventTicket, String?, List<EventTicket>?) -> Unit
) : RecyclerView.Adapter<TmxSpecificSeatGroupAdapter.GroupHolder>() {

    /**
     * Null means no group is selected, and then every row is drawn at full opacity.
     */
    var selectedGroupId: String? = null
    var selectedTickets: List<EventTicket>? = null

    /**
     * A linked map keeps insertion order, so rows follow the order of the map passed to
     * updateTicketsMap.
     */
    private val groupIdToTicketsMap = linkedMapOf<String, List<EventTicket>>()

    /**
     * Redrawing all rows updates each row's alpha and the selected tickets shown in its nested
     * adapter.
     */
    fun selectGroup(selectedGroupId: String?, selectedTickets: List<EventTicket>?) {
        this.selectedGroupId = selectedGroupId
        this.selectedTickets = selectedTickets

        notifyDataSetChanged()
    }

    fun updateTicketsMap(newMap: Map<String, List<EventTicket>>) {
        groupIdToTicketsMap.clear()
        groupIdToTicketsMap.putAll(newMap)
        groupIds.clear()
        groupIds.addAll(newMap.keys)
        // new seat groups received, keeping the previous selection only if that group is still present
        selectedGroupId = newMap.keys.firstOrNull { it == selectedGroupId }
        // Tickets come from the new map, so a kept group shows its current list, and a dropped
        // group leaves both fields null.
        selectedTickets = newMap[selectedGroupId]

        notifyDataSetChanged()
    }

    fun getSelectedTicketsForTransferBySeatGroup(
        selectedTickets: List<EventTicket>
    ): Map<String, List<EventTicket>> {
        // Each group keeps only the tickets found in selectedTickets, and groups left empty are
        // dropped. For example, A=[t1,t2], B=[t3] and a selection of [t2] give {A=[t2]}.
        return groupIdToTicketsMap.mapValues {
            val tickets: List<EventTicket>? = it.value.filter { ticket ->
                selectedTickets.contains(ticket)
            }

            if (tickets.isNullOrEmpty()) {
                null
            } else {
                tickets
            }
        }.filterValues {
            it != null
        }.mapValues { it.value as List<EventTicket> }
    }

    /**
     * Holds group ids by row position and is replaced in the same call as the map.
     */
    private val groupIds = mutableListOf<String>()

    /**
     * Holds the message for the first row. It is read when that row's holder is created and again
     * when it is bound.
     */
    var mInfoText: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            GROUP_HOLDER_WITH_MESSAGE -> {
                // A null or empty message falls back to a plain row, so the message layout exists
                // only if text was set before creation.
                mInfoText?.let { infoText ->
                    if (infoText.isNotEmpty()) {
                        GroupHolder.WithMessage(
                            TicketsPodSeatingInfoMessageBinding.inflate(
                                inflater,
                                parent,
                                false
                            )
                        )
                    } else {
                        null
                    }
                } ?: GroupHolder.Default(
                    TicketsViewGroupSeatSelectionRowBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )

            }

            else -> {
                GroupHolder.Default(
                    TicketsViewGroupSeatSelectionRowBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val groupId = groupIds[position]
        // If the id has no tickets, the holder is left with whatever it showed before.
        val groupTickets = groupIdToTicketsMap[groupId]
        if (groupTickets != null) {
            // A new adapter and layout manager are built on every bind, but bind keeps only the
            // first ones a holder receives.
            val adapter = TmxSpecificSeatAdapter(
                mContext,
                groupTickets
            )
            { ticket ->
                groupIds.getOrNull(holder.adapterPosition)?.let { currentGroupId ->
                    onSeatGroupSelected(currentGroupId, ticket, selectedGroupId, selectedTickets)
                }
            }

            val layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

            holder.bind(
                adapter,
                layoutManager,
                selectedGroupId == null || groupId == selectedGroupId,
                groupTickets,
                selectedTickets
            )

            if (holder is GroupHolder.WithMessage) {
                holder.setText(mInfoText)
            }
        }
    }

    override fun getItemCount(): Int {
        return groupIdToTicketsMap.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 always asks for the message type, and onCreateViewHolder decides whether it
        // really gets one.
        return when(position) {
            0 -> GROUP_HOLDER_WITH_MESSAGE
            else -> GROUP_HOLDER
        }
    }

    internal sealed class GroupHolder(
        itemView: View,
        private val seatSelectionRecyclerView: RecyclerView,
        val groupNameTextView: AppCompatTextView,
        val groupTotalTicketsTextView: AppCompatTextView
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * These are kept across binds, so a recycled holder reuses its own nested adapter and
         * layout manager.
         */
        private var adapter: TmxSpecificSeatAdapter? = null
        private var layoutManager: RecyclerView.LayoutManager? = null

        private val resources by lazy {
            itemView.resources
        }

        internal fun bind(
            adapter: TmxSpecificSeatAdapter,
            layoutManager: RecyclerView.LayoutManager,
            isGroupSelected: Boolean,
            allTickets: List<EventTicket>,
            selectedTickets: List<EventTicket>?,
        ) {
            assignSeatGroupInfo(allTickets)

            // The layout manager is attached only once, and later ones passed in are ignored.
            if (this.layoutManager == null) {
                this.layoutManager = layoutManager
                seatSelectionRecyclerView.layoutManager = layoutManager
            }

            // if we reselected the previous adapter, we are re-using the adapter
            if (this.adapter != null) {
                // Lists are compared by equality, and data is swapped only when this group's
                // tickets differ.
                if (this.adapter!!.tickets != allTickets) {
                    this.adapter!!.swapTicketData(allTickets)
                    this.adapter!!.setSelectedTickets(allTickets)
                }
            } else {
                this.adapter = adapter
                seatSelectionRecyclerView.adapter = adapter
            }

            // Whatever was set above, the shown selection finally comes from the argument, or an
            // empty list when it is null.
            this.adapter?.setSelectedTickets(selectedTickets ?: listOf())

            this.adapter?.notifyDataSetChanged()

            // Unselected groups are dimmed to 0.3 opacity while another group is selected.
            seatSelectionRecyclerView.alpha = when {
                isGroupSelected -> ALPHA_ENABLED
                else -> ALPHA_DISABLED
            }
        }

        private fun assignSeatGroupInfo(tickets: List<EventTicket>) {
            // An empty list leaves both texts as they were last bound.
            if (tickets.isNotEmpty()) {
                // The first ticket stands for the whole group's section and row.
                val exampleTicket = tickets.first()
                val groupTitle = StringBuilder().apply {
                    append(
                        resources.getString(
                            R.string.tickets_section_title_label,
                            exampleTicket.mSectionLabel
                        )
                    )
                    // The row part is skipped for seat type "GA" in any case, while a null seat
                    // type still shows it. For example, a section with row "F" gives the section
                    // label, ", ", then the row label.
                    if (exampleTicket.mSeatType?.equals("GA", true) != true) {
                        if (!exampleTicket.mRowLabel.isNullOrEmpty()) {
                            append(", ")
                            append(
                                resources.getString(
                                    R.string.tickets_row_title_label,
                                    exampleTicket.mRowLabel
                                )
                            )
                        }
                    }
                }.toString()
                val groupTotalTickets =
                    resources.getQuantityString(
                        R.plurals.tickets_resale_ticket_group_count,
                        tickets.size, tickets.size
                    )

                groupNameTextView.text = groupTitle
                groupTotalTicketsTextView.text = groupTotalTickets
            }
        }

        /**
         * Wraps the message layout, with the seat row views taken from its nested row binding.
         */
        internal data class WithMessage(
            val binding: TicketsPodSeatingInfoMessageBinding
        ) : GroupHolder(
            binding.root,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsSeatSelectionRv,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsGroupTitleTv,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsTicketsCountTv
        ) {
            fun setText(text: String?) {
                binding.ticketsTvMessage.text = text
            }
        }

        internal data class Default(
            val binding: TicketsViewGroupSeatSelectionRowBinding
            ) : GroupHolder (
            binding.root,
            binding.ticketsSeatSelectionRv,
            binding.ticketsGroupTitleTv,
            binding.ticketsTicketsCountTv
        )
    }

    internal companion object {
        /**
         * These are the type ids returned by getItemViewType.
         */
        const val GROUP_HOLDER_WITH_MESSAGE = 0
        const val GROUP_HOLDER = 1

        const val ALPHA_ENABLED = 1f
        const val ALPHA_DISABLED = 0.3f
    }
}
