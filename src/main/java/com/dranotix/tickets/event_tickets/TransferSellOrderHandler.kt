/*
 * Builds the screens (web pages) to transfer, sell or view one order of an event
 * (TicketsTransferSellOrderHandler opens them in TransferSellOrdersWebView).
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent

interface TransferSellOrderHandler {
    fun transfer(context: Context, eventId: String, encodedOrderId: String?): Intent
    fun sell(context: Context, eventId: String, encodedOrderId: String?): Intent
    fun order(context: Context, eventId: String, encodedOrderId: String?): Intent
}
