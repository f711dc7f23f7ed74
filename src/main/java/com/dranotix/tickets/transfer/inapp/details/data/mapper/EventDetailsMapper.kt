/*
 * Data model of an invite's event details to its domain model (same fields).
 */
package com.dranotix.tickets.transfer.inapp.details.data.mapper

import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

/**
 * Every field is copied under the same name, with nothing derived or defaulted, so a field added
 * to either model has to be added here by hand.
 */
internal fun EventDetailsDataModel.mapToDomain() = EventDetails(
    eventName = eventName,
    eventImageLink = eventImageLink,
    streamingEvent = streamingEvent,
    ticketCount = ticketCount,
    transferCount = transferCount,
    transferCompleteCount = transferCompleteCount,
    transferSentCount = transferSentCount,
    resaleCount = resaleCount,
    resaleSoldCount = resaleSoldCount,
    eventVenue = eventVenue,
    tickets = tickets,
    date = date
)
