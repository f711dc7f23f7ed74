/*
 * Holds an event's tickets for the ticket-access screen. The full list is sorted and then filtered
 * into an available list: usable tickets plus completed Superbowl tickets, or only completed
 * Superbowl tickets when filterForSuperbowlOnly is set. The incoming position indexes the full
 * list and is mapped into the available list once, at construction. swapTickets refills both lists
 * in place, and the event name, date and venue come from the first available ticket.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxObjectDataStorage

internal class TmxTicketAccessModel(
    private val dataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
    val tabTitles: Array<String>,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ticketPosition: Int,
    private val filterForSuperbowlOnly: Boolean
        ) {

    private val _tickets: MutableList<TmxEventTicketsResponseBody.EventTicket> =
        sort(tickets).toMutableList()
    /**
     * Read-only view of the backing mutable list, so refills by swapTickets show through it.
     */
    val tickets: List<TmxEventTicketsResponseBody.EventTicket> = _tickets
    private val _availableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket> =
        filterAvailableOrCompletedSuperbowl(this.tickets).toMutableList()
    val availableTickets: List<TmxEventTicketsResponseBody.EventTicket> = _availableTickets
    var vipColor: Int = 0
        private set

    /**
     * Declared after both lists because property initializers run in order, and the mapping needs
     * them filled.
     */
    var ticketPosition: Int = convertAllToAvailableTicketsPosition(ticketPosition)
        private set

    /**
     * ticketPosition is not recomputed here, so it keeps whatever index was last set.
     */
    fun swapTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        _tickets.clear()
        _tickets.addAll(sort(tickets))
        _availableTickets.clear()
        _availableTickets.addAll(filterAvailableOrCompletedSuperbowl(_tickets))
    }

    val eventName get() = _availableTickets.firstOrNull()?.mEventName

    val eventDate get() = _availableTickets.firstOrNull()?.mEventDate

    val eventVenue get() = _availableTickets.firstOrNull()?.mVenue

    /**
     * Returns true only when the delivery segment type matches either rotating symbology name,
     * ignoring case; a null ticket or delivery gives false.
     */
    fun isSafetix(availableTicket: TmxEventTicketsResponseBody.EventTicket?): Boolean {
        var result = false
        availableTicket?.let {
            val delivery = it.delivery
            if (delivery != null &&
                (delivery.segmentType.equals(
                    TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name,
                    true
                ) ||
                        delivery.segmentType.equals(
                            TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name,
                            true
                        ))
            ) {
                result = true
            }
        }
        return result
    }

    val alertMessages: TmxAlertMessageResponseObject?
        // Reads the latest alert messages cached in the local file.
        get() = dataStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat")

    /**
     * With 5 tickets and 3 available, position 4 is greater than 3 and gives 2; position 2 gives
     * the index of tickets[2] in the available list, or -1 if that ticket was filtered out.
     */
    private fun convertAllToAvailableTicketsPosition(allTicketsPosition: Int): Int = when (allTicketsPosition > _availableTickets.size) {
            true -> _availableTickets.size - 1
            else -> _availableTickets.indexOf(_tickets.getOrNull(allTicketsPosition))
    }

    private fun filterAvailableOrCompletedSuperbowl(tickets: List<TmxEventTicketsResponseBody.EventTicket>) =
        tickets.filter { (!filterForSuperbowlOnly && isAvailable(it)) || isCompletedSuperbowlTicket(it) }

    private fun isCompletedSuperbowlTicket(ticket: TmxEventTicketsResponseBody.EventTicket) =
        ticket.isSuperbowl() && ticket.mOrderStatus.equals("COMPLETED", true)

    /**
     * Excludes pending or completed transfers and posted, pending-posted or sold tickets. A ticket
     * then passes if its barcode is null or non-empty and either its delivery date is reached or
     * it is not delayed, if it has no barcode but has a segment type, or if its delivery service
     * type is null or non-empty.
     */
    private fun isAvailable(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        return !ticket.mTransferStatus.equals("TRANSFER PENDING", true) &&
                !ticket.mTransferStatus.equals(
                    "TRANSFER COMPLETE",
                    true
                ) &&
                !ticket.mPostingStatus.equals("POSTED", true) &&
                !ticket.mPostingStatus.equals(
                    "PENDING POSTED",
                    true
                ) &&
                !ticket.mPostingStatus.equals(
                    "SOLD",
                    true
                ) &&
                ((ticket.getBarcode()?.isNotEmpty() != false &&
                        (ticket.getDurationToDeliveryDate() <= 0 ||
                        !isDelayed(ticket))) ||
                        (ticket.getBarcode() == null && ticket.mDelivery?.segmentType != null) ||
                        ticket.mDeliveryServiceType?.isNotEmpty() != false)

    }

    private fun isDelayed(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        return ticket.mDelivery?.mThirdPartyStatus == "DELAYED"
    }

    fun updateTicketPosition(currentItem: Int) { ticketPosition = currentItem }

}
