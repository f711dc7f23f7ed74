/*
 * Pages of the event screen when upsell add-ons are on: the event's tickets (EventTicketsListView)
 * on the first tab and the add-ons page (EventTicketsAddOnsView) on the second.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class EventTicketsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = PAGE_COUNT

    override fun createFragment(position: Int): Fragment =
        if (position == 0) EventTicketsListView() else EventTicketsAddOnsView()

    companion object {
        private const val PAGE_COUNT = 2
    }
}
