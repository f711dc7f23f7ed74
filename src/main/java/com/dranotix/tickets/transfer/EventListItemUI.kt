/*
 * One row of the events list (an event, an invite, or the no-events row): its view type and how
 * it binds its view holder. (Only what the wallet's events list calls; written for the wallet.)
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView

interface EventListItemUI {
    val viewType: Int
    fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI)
}
