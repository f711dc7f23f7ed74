/*
 * Contract between the barcode pager screen and its presenter: the presenter pushes the tickets,
 * start page, background image and VIP colour to the view, and the view reports page changes and
 * asks for ticket indexes.
 */
package com.dranotix.tickets.event_tickets;

import androidx.annotation.ColorInt;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;

import java.util.List;

public interface TmxTicketBarcodePagerContract {
    interface View {
        void displayTickets(List<EventTicket> tickets, int startPosition);

        void displayBackgroundImage(String imageUrl, @ColorInt int vipColor);

        int getCurrentPagerIndexPosition();

        void showTOTPModal();
    }

    interface Presenter {
        void start();

        void swapTickets(List<EventTicket> tickets, int startPosition);

        void pageChanged(int newPosition);

        /**
         * Maps a pager position to that ticket's index in the full ticket list.
         */
        int getCurrentTicketIndex(int currentPosition);
    }

    interface BackgroundChangeListener {
        void onBackgroundChanged(String url, int vipColor, int position);
    }

}
