/*
 * Holds one event's ticket lists and its transfer and posting details. These are mutable public
 * lists that the caller fills, then resets with clear.
 */
package com.dranotix.tickets.event_tickets;

import androidx.annotation.NonNull;

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;

import java.util.ArrayList;
import java.util.List;

public class TmxEventTicketsData {
    @NonNull public List<TmxPostingDetailsResponseBody.TmxPostingItem> mPostingDetails = new ArrayList<>();
    @NonNull public List<TmxEventTicketsResponseBody.EventTicket> mAllTicketsList = new ArrayList<>();
    @NonNull public List<TmxEventTicketsResponseBody.EventTicket> mShowableTicketsList = new ArrayList<>();
    public List<TmxEventTicketsResponseBody.EventTicket> mShowableTransferStateTickets = new ArrayList<>();
    public List<TmxEventTicketsResponseBody.EventTicket> mShowablePostingStateTickets = new ArrayList<>();
    @NonNull public List<TmxEventTicketsResponseBody.EventTicket> mTransferrableTickets = new ArrayList<>();
    @NonNull public List<TmxEventTicketsResponseBody.EventTicket> mResellableTickets = new ArrayList<>();
    @NonNull public List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> mTransferDetails = new ArrayList<>();

    /**
     * Empties every list except mPostingDetails, which keeps its contents through a clear. The
     * lists are emptied in place, so any other holder of these list objects sees them empty.
     */
    public void clear() {
        mAllTicketsList.clear();
        mShowableTicketsList.clear();
        mShowableTransferStateTickets.clear();
        mShowablePostingStateTickets.clear();
        mTransferrableTickets.clear();
        mResellableTickets.clear();
        mTransferDetails.clear();
    }
}
