/* Where the assign sheet can send the user: back to the tickets, the FAQ, or the transfer flow. */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

interface AssignSenderNavigator {
    /** Closes the sheet; the tickets screen underneath shows again. */
    fun toMyTicketsScreen()

    /** Opens the assign FAQ (the learn-more page). */
    fun toFaqs()

    /** Closes the sheet and has the tickets screen of this event start a transfer. */
    fun toTransferFlow()

    /** Closes the sheet and has the tickets screen of the event reload its tickets. */
    fun toManageTickets(eventId: String)
}
