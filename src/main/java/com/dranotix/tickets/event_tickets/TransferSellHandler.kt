/*
 * Builds the screens (web pages) for a member's transfer, sale, listing edit and posting cancel of
 * an event (TransferSellNAMHandler opens them through NAMWebPageSettings).
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent

interface TransferSellHandler {
    fun transfer(eventId: String): Intent
    fun sell(eventId: String): Intent
    fun editListing(eventId: String, postingId: String): Intent
    fun cancelPosting(eventId: String, postingId: String): Intent
}
