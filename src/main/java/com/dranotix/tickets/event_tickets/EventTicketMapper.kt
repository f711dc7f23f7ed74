/*
 * Completes the tickets of a response with what only the event knows: its name, date, venue,
 * image, artist, branding and flags, and the event description line shown on each card. A value
 * the ticket already carries is kept.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

class EventTicketMapper {
    fun map(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventDescription: String
    ): List<TmxEventTicketsResponseBody.EventTicket> = tickets.onEach { ticket ->
        ticket.mEventId = ticket.mEventId ?: eventInfo.mEventId
        ticket.mEventName = ticket.mEventName ?: eventInfo.mEventName
        ticket.mEventDate = ticket.mEventDate ?: eventInfo.mEventDate
        ticket.mEventDescription = ticket.mEventDescription ?: eventDescription
        ticket.mVenue = ticket.mVenue ?: eventInfo.mEventVenue
        ticket.mVenueDetails = ticket.mVenueDetails ?: eventInfo.mEventVenueDetails
        ticket.mEventImageLink = ticket.mEventImageLink ?: eventInfo.mEventImageLink
        ticket.mArtistId = ticket.mArtistId ?: eventInfo.mArtistId
        ticket.mArtistName = ticket.mArtistName ?: eventInfo.mArtistName
        ticket.mPromoterBranding = ticket.mPromoterBranding ?: eventInfo.mPromoterBranding
        ticket.mHealthCheck = ticket.mHealthCheck ?: eventInfo.mHealthCheck
        ticket.mStreamingEvent = ticket.mStreamingEvent || eventInfo.mStreamingEvent
        ticket.mIsF2FExchangeEnabled = ticket.mIsF2FExchangeEnabled || eventInfo.mF2FExchangeEnabled
        ticket.mThirdPartyResale = ticket.mThirdPartyResale || eventInfo.mThirdPartyResale
        ticket.mUseTmtt = ticket.mUseTmtt || eventInfo.mUseTmtt
        if (ticket.source == null) {
            ticket.setSource(eventInfo.mSource)
        }
    }
}
