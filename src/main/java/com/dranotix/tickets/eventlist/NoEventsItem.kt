/*
 * Represents the list row shown when there are no events, binding it through the adapter's
 * dedicated empty-state view holder.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.transfer.EventListItemUI

@StabilityInferred(parameters = 0)
class NoEventsItem : EventListItemUI {
    override val viewType: Int = 2

    /**
     * Ignores item; any other holder type makes the cast throw ClassCastException.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as TmxEventListAdapter.NoEventsViewHolder).bindItems()
    }
}
