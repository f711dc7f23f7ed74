/*
 * Wraps event list models as list items for a RecyclerView and decides which status label, if any,
 * an event shows. Items are created in bulk by mapToEventItemUI and removed by clear, which keeps
 * every other EventListItemUI kind. bind casts both the holder and the item before delegating to
 * TmxEventListAdapter.ViewHolder.bindItems. getStatusLabelResources turns an event's past flag,
 * status text and third-party resale orders into a text resource paired with a background colour
 * resource.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel

class EventItemUI(
    val eventInfo: TmxEventListModel.EventInfo
): EventListItemUI {
    /**
     * Every EventItemUI reports this same constant view type.
     */
    override val viewType: Int = 1

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as TmxEventListAdapter.ViewHolder).bindItems((item as EventItemUI).eventInfo)
    }

    companion object {
        @JvmStatic
        fun mapToEventItemUI(eventInfoList: List<TmxEventListModel.EventInfo>): MutableList<EventListItemUI> {
            // Wraps each event in input order; an empty input gives an empty but still mutable
            // list.
            val list = mutableListOf<EventListItemUI>()
            for (eventInfo in eventInfoList) {
                list.add(EventItemUI(eventInfo))
            }
            return list
        }

        @JvmStatic
        fun clear(items: MutableList<EventListItemUI>) {
            val iterator = items.iterator()
            // Removing through the iterator avoids a ConcurrentModificationException that removing
            // from items inside a for loop would raise.
            while (iterator.hasNext()) {
                val current = iterator.next()
                if (current is EventItemUI) {
                    iterator.remove()
                }
            }
        }

        @JvmStatic
        fun getStatusLabelResources(
            eventInfo: TmxEventListModel.EventInfo,
            assignFlowEnabled: Boolean = false
        ): StatusLabelResource? {
            // Branches are checked in order and the first match wins. For example, a past event
            // whose status is CANCELLED gets the past-event label, not the cancelled one.
            return when {
                eventInfo.mIsPastEvent -> {
                    StatusLabelResource(R.string.tickets_past_event, R.color.tickets_past_event_background)
                }

                // Status text is compared ignoring case, so "postponed" and "Postponed" both
                // match.
                eventInfo.eventStatus.isNullOrEmpty().not() && eventInfo.eventStatus.equals("POSTPONED", ignoreCase = true) -> {
                    StatusLabelResource(R.string.tickets_event_status_postponed, R.color.tickets_order_status_background)
                }

                eventInfo.eventStatus.isNullOrEmpty().not() && eventInfo.eventStatus.equals("CANCELLED", ignoreCase = true)  -> {
                    StatusLabelResource(R.string.tickets_event_status_canceled, R.color.tickets_tm_red)
                }

                eventInfo.eventStatus.isNullOrEmpty().not() && eventInfo.eventStatus.equals("RESCHEDULED", ignoreCase = true)  -> {
                    StatusLabelResource(R.string.tickets_event_status_rescheduled, R.color.tickets_event_status_rescheduled_color)
                }

                // Reached only for third-party resale events with at least one host order and no
                // recognised event status.
                eventInfo.mThirdPartyResale && eventInfo.mHostOrders.isNullOrEmpty() == false -> {
                    eventInfo.mHostOrders.orEmpty().map { it.mOrderStatus }.let {
                        when {
                            // Two or more orders always show the multiple-tickets label, whatever
                            // their individual statuses are.
                            it.size > 1 -> {
                                StatusLabelResource(R.string.tickets_order_status_ticket_multiple, R.color.tickets_order_status_background)
                            }

                            // With exactly one order, its status decides the label. For example,
                            // ["confirmed"] gives the confirmed label and ["TICKET_NOTIFICATION"]
                            // gives the delayed label.
                            it.firstOrNull().equals("CONFIRMED", ignoreCase = true) -> {
                                StatusLabelResource(R.string.tickets_order_status_confirmed, R.color.tickets_order_status_background)
                            }

                            it.firstOrNull().equals("TICKET_NOTIFICATION", ignoreCase = true) -> {
                                StatusLabelResource(R.string.tickets_order_delayed, R.color.tickets_order_status_background)
                            }

                            // A single order with any other status falls back to the assign-flow
                            // label only when that flow is enabled, and otherwise to no label.
                            assignFlowEnabled -> {
                                StatusLabelResource(R.string.tickets_event_status_assign_flow, R.color.tickets_orange)
                            }

                            else -> null
                        }
                    }
                }

                // With the default assignFlowEnabled of false, an event matching none of the cases
                // above gets no label.
                assignFlowEnabled -> {
                    StatusLabelResource(R.string.tickets_event_status_assign_flow, R.color.tickets_orange)
                }

                else -> {
                    null
                }
            }
        }
    }

}
