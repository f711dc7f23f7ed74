/*
 * The two pages of the events list: position 0 lists the upcoming events, position 1 the past
 * ones, each in its own TmxEventListView.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.tickets.event_tickets.EventsScreenType

class EventsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = PAGES.size

    override fun createFragment(position: Int): Fragment = TmxEventListView.newInstance(PAGES[position])

    companion object {
        private val PAGES = listOf(EventsScreenType.UPCOMING, EventsScreenType.PAST)
    }
}
