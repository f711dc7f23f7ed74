/*
 * Navigation from the details screen: close it, open the event's tickets, or open a link.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation

interface AssignDetailsNavigator {
    fun close()
    fun toMyTicketsScreen(eventId: String)
    fun goToLearnMore(url: String)
}
