/*
 * Keeps the full ticket list and the index of the picked ticket, and derives from them the shorter
 * list that the barcode pager shows, mapping positions between the two lists in both directions.
 * It also decides, from shared preferences, whether to show a time-sync popup. That popup needs
 * rotating-barcode tickets, an event on game day, a stored time-changed flag, and more than 30
 * minutes since the popup time was last saved. Each position lookup rebuilds the filtered list, so
 * results always follow the current mAllTickets.
 */
package com.dranotix.tickets.event_tickets;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TmxTicketBarcodePagerModel {
    public List<TmxEventTicketsResponseBody.EventTicket> mAllTickets;
    /**
     * An index into mAllTickets, not into the filtered pager list.
     */
    public int mAllTicketsIndex;

    private static final long VALIDATION_FREQUENCY_IN_MS = 1000 * 60 * 30; // 30 minutes
    private static final String TIME_CHANGED_PREF = "time_changed_pref";
    private static final String NTP_POPUP_TIME = "ntp_popup_time";
    public SharedPreferences sharedPreferences;

    public TmxTicketBarcodePagerModel(List<EventTicket> allTickets, int allTicketsIndex, SharedPreferences sharedPrefs) {
        sharedPreferences = sharedPrefs;
        mAllTickets = allTickets;
        mAllTicketsIndex = allTicketsIndex;
    }

    /**
     * Filters a copy, so mAllTickets itself never loses tickets; this needs mAllTickets to be
     * non-null for the copy.
     */
    public List<EventTicket> getTicketsAvailableToRenderBarcode() {
        List<EventTicket> eventTicketList = new ArrayList<>(getAvailableTickets());
        filterTicketsAvailableToRenderBarcode(eventTicketList);
        return eventTicketList;
    }

    /**
     * A ticket stays if it is delayed, or has a delivery service type other than empty, NONE or
     * UNKNOWN, or can render a barcode. Rendering counts when the status is AVAILABLE, or NOT
     * AVAILABLE with a non-empty barcode or barcode URL. Example: a ticket that is not delayed,
     * has status NOT AVAILABLE, no barcode and service type NONE is removed.
     */
    public final void filterTicketsAvailableToRenderBarcode(List<EventTicket> eventTicketList) {
        Iterator<EventTicket> ticketIterator = eventTicketList.iterator();
        while (ticketIterator.hasNext()) {
            EventTicket ticket = ticketIterator.next();

            boolean ticketIsDelayed = ticket.isInDelayedStatus();
            boolean hasDeliveryServiceType = !TextUtils.isEmpty(ticket.mDeliveryServiceType) &&
                    !"NONE".equalsIgnoreCase(ticket.mDeliveryServiceType) &&
                    !"UNKNOWN".equalsIgnoreCase(ticket.mDeliveryServiceType);
            boolean canRenderBarcode = false;

            if ("AVAILABLE".equalsIgnoreCase(ticket.mRenderStatus) ||
                    ("NOT AVAILABLE".equalsIgnoreCase(ticket.mRenderStatus) &&
                            (!TextUtils.isEmpty(ticket.getBarcode()) || !TextUtils.isEmpty(ticket.getBarcodeUrl())))) {
                canRenderBarcode = true;
            }

            if (!ticketIsDelayed
                    && !hasDeliveryServiceType
                    && !canRenderBarcode) {
                // Removing through the iterator keeps the loop from throwing
                // ConcurrentModificationException.
                ticketIterator.remove();
            }
        }
    }

    /**
     * Turns the picked index in mAllTickets into its position in the filtered list by matching
     * with equals. Example: tickets A, B, C with B filtered out and index 2 (C) gives 1. An
     * out-of-range start index throws.
     */
    public int getStartPositionForBarcode() {
        EventTicket clickedTicket = getAvailableTickets().get(getStartPosition());
        for (int i = 0; i < getTicketsAvailableToRenderBarcode().size(); i++) {
            EventTicket ticket = getTicketsAvailableToRenderBarcode().get(i);
            if (clickedTicket.equals(ticket)) {
                return i;
            }
        }
        //Should always find the clicked ticket within the render list, but if it doesn't then start from zero
        return 0;
    }

    /**
     * The reverse mapping, from a filtered-list position back to an index in mAllTickets;
     * currentIndex must be valid in the filtered list.
     */
    public int getCurrentTicketPosition(int currentIndex) {
        EventTicket currentTicket = getTicketsAvailableToRenderBarcode().get(currentIndex);
        for (int i = 0; i < getAvailableTickets().size(); i++) {
            EventTicket ticket = getAvailableTickets().get(i);
            if (currentTicket.equals(ticket)) {
                return i;
            }
        }
        //Should always find the current ticket within the available tickets, but if it doesn't then return zero
        return 0;
    }

    /**
     * The size of the full list, with 0 for a null or empty list.
     */
    public int getAvailableTicketCount() {
        if (mAllTickets != null && !mAllTickets.isEmpty()) {
            return mAllTickets.size();
        }
        return 0;
    }

    public String getImageUrl() {
        EventTicket firstTicket = getFirstAvailableTicket();

        if (firstTicket != null && firstTicket.mEventImageLink != null) {
            return firstTicket.mEventImageLink;
        }

        return "";
    }

    /**
     * Indexes mAllTickets directly; a null list or element, or an out-of-range position, falls
     * back to white.
     */
    public @ColorInt
    int getVipColor(int position) {
        try {
            return mAllTickets.get(position).getVipColor();
        } catch (NullPointerException | IndexOutOfBoundsException exception) {
            return Color.WHITE;
        }
    }

    public final EventTicket getFirstAvailableTicket() {
        if (mAllTickets != null && !mAllTickets.isEmpty()) {
            return mAllTickets.get(0);
        }

        return null;
    }

    /**
     * Matches the segment type with exact equals, so case matters here, unlike in
     * TmxTicketBarcodeModel.
     */
    public final boolean hasRETTickets() {
        if (getAvailableTickets() == null || getAvailableTickets().size() == 0) {
            return false;
        }

        for (EventTicket ticket : getAvailableTickets()) {
            if (ticket.mDelivery != null
                    && (TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name().equals(ticket.mDelivery.segmentType)
                    || TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name().equals(ticket.mDelivery.segmentType))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the date from the first ticket only.
     */
    public final TmxEventListResponseBody.EventDate getEventDate() {
        if (getAvailableTickets() == null || getAvailableTickets().size() == 0) {
            return null;
        }

        return getAvailableTickets().get(0).mEventDate;
    }

    /**
     * && stops at the first false, so the preferences are read only for game-day events with
     * rotating-barcode tickets.
     */
    public boolean needShowTOTPPopup() {
        return hasRETTickets() && DateUtil.isGameDay(getEventDate(), false) && hasTimeBeenChanged() && ntpPopupWasLongAgo();
    }

    /**
     * apply writes in the background, but the in-memory value changes at once, so a following
     * hasTimeBeenChanged returns false.
     */
    public void clearTimeBeenChangedFlag() {
        sharedPreferences
                .edit()
                .remove(TIME_CHANGED_PREF)
                .apply();
    }

    public final boolean hasTimeBeenChanged() {
        return sharedPreferences.getBoolean(TIME_CHANGED_PREF, false);
    }

    public void saveNtpPopupTime() {
        sharedPreferences
                .edit()
                .putLong(NTP_POPUP_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * No stored time means the popup was never recorded, so the result is true. Example: shown 20
     * minutes ago gives 1,200,000 ms, which is not above 1,800,000, so false; exactly 30 minutes
     * is also false.
     */
    public final boolean ntpPopupWasLongAgo() {
        if (!sharedPreferences.contains(NTP_POPUP_TIME)) {
            return true;
        }

        long last = sharedPreferences.getLong(NTP_POPUP_TIME, 0);
        long now = System.currentTimeMillis();
        return now - last > VALIDATION_FREQUENCY_IN_MS;
    }

    public List<TmxEventTicketsResponseBody.EventTicket> getAvailableTickets() {
        return mAllTickets;
    }

    public int getStartPosition() {
        return mAllTicketsIndex;
    }

    /**
     * Keeps mAllTicketsIndex, so the start position is looked up again in the new list.
     */
    public void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> allTickets) {
        mAllTickets = allTickets;
    }
}
