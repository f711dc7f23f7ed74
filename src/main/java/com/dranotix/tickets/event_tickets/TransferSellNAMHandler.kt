/*
 * Builds the intents for the transfer, sell, edit-listing and cancel-posting actions by passing
 * each one to NAMWebPageSettings.openWebWithCookie with its matching NAMFlow. Transfer and sell
 * name the flow argument and leave the posting argument at its default. Edit and cancel pass the
 * postingId by position.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent

import com.dranotix.tickets.event_tickets.NAMWebPageSettings.NAMFlow

class TransferSellNAMHandler(
    private val namWebPageSettings: NAMWebPageSettings
) : TransferSellHandler {

    override fun transfer(eventId: String): Intent {
        return namWebPageSettings
            .openWebWithCookie(eventId, namFlow = NAMFlow.TRANSFER)
    }

    override fun sell(eventId: String): Intent {
        return namWebPageSettings
            .openWebWithCookie(eventId, namFlow = NAMFlow.SELL)
    }

    override fun editListing(eventId: String, postingId: String): Intent {
        return namWebPageSettings
            .openWebWithCookie(eventId, postingId, NAMFlow.EDIT_LISTING)
    }

    override fun cancelPosting(eventId: String, postingId: String): Intent {
        return namWebPageSettings
            .openWebWithCookie(eventId, postingId, NAMFlow.CANCEL_POSTING)
    }
}
