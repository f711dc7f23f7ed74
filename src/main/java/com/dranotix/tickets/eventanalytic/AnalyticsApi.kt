/*
 * The SDK's own analytics: device, login, time sync, barcode and wallet events, queued and posted
 * in batches to the analytics endpoint (TmxProxyAnalyticsApi). getInstance gives the process's one
 * instance.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import com.dranotix.tickets.login.TMLoginApi

/**
 * Every method returns Unit, so a caller gets no result or error back from any tracking call.
 */
interface AnalyticsApi {
    fun setApiKey(apiKey: String)
    fun trackDevice()
    fun trackDatetimeChanged()
    fun trackNtpTimeSync(serverPool: String, success: Boolean, hasConnection: Boolean, newOffsetMs: Long)
    fun trackSecureViewNotRefreshed()
    fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean)
    fun trackLogout(email: String, backendName: TMLoginApi.BackendName)
    fun trackEntryMethod(ticketId: String, entryMethod: AnalyticsConstants.EntryType)
    /**
     * These two take the mutable holders from AnalyticsConstants, whose public fields the caller
     * fills before the call.
     */
    fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails)
    fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails)
    fun trackTicketDetails(ticketsDetails: String)
    fun trackWallet(eventDetails: String)
    fun renderBarcode(initial: Boolean, ticketId: String?, eventId: String?)
    fun screenshotTaken()
    /**
     * The quantity parameter is a whole PostingDetails (event id, posting id, ticket count and
     * price), not a number.
     */
    fun trackPostingInitiated(quantity: AnalyticsConstants.PostingDetails)
    fun trackPostingCancelled(ticketsNumber: Int, postingId: String)
    fun trackPostingEdit(postDetails: AnalyticsConstants.PostingDetails)
    fun trackTransferInit(totalCount: Int)
    fun trackTransferCancel(ticketCount: Int)
    fun clearCache()
    fun setBatchSize(size: Int)
    fun forceSend()

    companion object {
        // JvmStatic lets Java call AnalyticsApi.getInstance(context) without going through
        // Companion; the instance comes from TmxProxyAnalyticsApi.getInstance, so any
        // single-instance state lives there.
        @JvmStatic
        fun getInstance(context: Context): AnalyticsApi = TmxProxyAnalyticsApi.getInstance(context)
    }
}
