/*
 * Turns one event ticket into the ordered list of title/value pairs shown on a ticket details
 * screen. getTicketData calls the add* extension functions in a fixed order, so the screen shows
 * rows in that same order. Each adder appends zero or more pairs and usually skips a row when its
 * source field is null or empty. Most values are strings, but some rows carry a seat model, a list
 * of price items or the TermsAndConditions marker, so consumers must check the value type.
 * DataClient supplies the order and account numbers and can be replaced through the getTicketData
 * parameter.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.event_tickets.getFormattedSeatInfoLabel
import com.dranotix.tickets.event_tickets.getSeatInfo
import com.dranotix.tickets.event_tickets.isTicketHostUSCA
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.getCurrencyFromPriceBreakdown
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object TmxTicketDetailsHelper{
    /**
     * Marker stored as the value of the terms row in place of the terms text itself.
     */
    data object TermsAndConditions
    /**
     * userInfoFetcher defaults to a new DataClient and is used only by addVenueNameAndDetails.
     */
    fun getTicketData(configManager: ConfigManager,
                      context: Context,
                      ticketDetails: TmxEventTicketsResponseBody.EventTicket,
                      userInfoFetcher: DataClient = DataClient()): List<Pair<String, *>> {
        return buildList<Pair<String, *>> {
            addSeatLocation(ticketDetails.mSectionLabel, context, configManager, ticketDetails)
            addEventNameAndDateTime(context, ticketDetails)
            addEntryInfo(context, ticketDetails)
            addTicketInfo(context, ticketDetails)
            addBarcodeNumber(context, ticketDetails)
            addVenueNameAndDetails(context, ticketDetails, userInfoFetcher)
            addTicketType(context, ticketDetails)
            addTicketAttributes(context, ticketDetails)
            addPurchaseDate(context, ticketDetails)
            addTicketPrice(context, ticketDetails)
            addTermsAndConditions(context, ticketDetails)
        }
    }

    /**
     * The GA host branch needs all three: general admission, the host check passing, and a
     * non-null section label. isTicketHostUSCA is given ConfigManager.getInstance(context), while
     * the configManager argument goes only to the default branch.
     */
    fun MutableList<Pair<String, *>>.addSeatLocation(sectionLabel: String?, context: Context, configManager: ConfigManager, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        if (ticketDetails.mGeneralAdmission && isTicketHostUSCA(ticketDetails, ConfigManager.getInstance(context)) && sectionLabel != null) {
            addGAHostUSCASeatLocation(sectionLabel)
        } else {
            addDefaultSeatLocation(context, configManager, ticketDetails)
        }
    }

    /**
     * The row has an empty title and a TicketDetailsHostUSCAWithGA value built from the section
     * label; it returns the result of MutableList.add.
     */
    fun MutableList<Pair<String, *>>.addGAHostUSCASeatLocation(sectionLabel: String): Boolean =
            add(Pair("", TicketDetailsHostUSCAWithGA(sectionLabel)))

    /**
     * The manager gets the ticket's display labels plus localized default labels and is invoked at
     * once. Its section, row and seat title/value pairs and its GA banner flag then build one seat
     * location string.
     */
    fun MutableList<Pair<String, *>>.addDefaultSeatLocation(context: Context, configManager: ConfigManager, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        val mgr = SeatSupressionManager(configManager, ticketDetails, object : SeatSupressionLabels {
            override val displaySeatLabel = getSeatInfo(ticketDetails) ?: ""
            override val displayRowLabel = getDisplayTextForLabel(ticketDetails.mRowLabel)
            override val displaySectionLabel = getDisplayTextForLabel(ticketDetails.mSectionLabel)
            override val defaultSeatLabel = context.getString(R.string.tickets_seat_label)
            override val defaultRowLabel = context.getString(R.string.tickets_row_label)
            override val generalAdmission = context.getString(R.string.tickets_general_admission_label)
            override val defaultSectionLabel = context.getString(R.string.tickets_section_label)
        })()

        // When the banner flag is set, the text starts with the general admission label and a
        // space, followed by the formatted section, row and seat items.
        val seatLocation = StringBuilder().apply {
            if (mgr.specialCase.showGASideBanner) {
                append(context.getString(R.string.tickets_general_admission_label))
                append(" ")
            }

            append(getFormattedSeatInfoLabel(
                    arrayOf(getFormattedSeatItem(mgr.section.title, mgr.section.value),
                            getFormattedSeatItem(mgr.row.title, mgr.row.value),
                            getFormattedSeatItem(mgr.seat.title, mgr.seat.value))
            ))
        }.toString()

        add(Pair(context.getString(R.string.tickets_ticket_details_page_seat_location), seatLocation))
    }

    fun MutableList<Pair<String, *>>.addEventNameAndDateTime(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // An empty or null event name falls back to the default title; the description is added as
        // the value even when it is null.
        val eventTitle = ticketDetails.mEventName.let { if (it.isNullOrEmpty()) context.getString(R.string.title_event_default) else it }
        add(Pair(eventTitle, ticketDetails.mEventDescription))
    }

    fun MutableList<Pair<String, *>>.addEntryInfo(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // The entry row is added only for a non-empty gate.
        ticketDetails.entryGate.takeIf { it.isNotEmpty() }?.let {
            add(Pair(context.getString(R.string.tickets_entry_info), it))
        }
    }

    fun MutableList<Pair<String, *>>.addTicketInfo(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Takes the first non-empty source: VIP text, then ticket lines joined with CRLF for HOST
        // tickets only, then the ticket description, then the event description.
        val ticketInfo = ticketDetails.vipText.takeIf { it?.isNotEmpty() == true }
                ?: ticketDetails.ticketLines?.takeIf { ticketDetails.source == EventSource.HOST }?.joinToString(separator = "\r\n")
                ?: ticketDetails.ticketDescription.takeIf { it?.isNotEmpty() == true }
                ?: ticketDetails.mEventDescription.takeIf { it?.isNotEmpty() == true }

        // Checked again because an empty ticketLines list joins to an empty string, which the
        // chain above accepts.
        ticketInfo?.takeIf { it.isNotEmpty() }?.let {
            add(Pair(context.getString(R.string.tickets_ticket_info), it))
        }
    }

    fun MutableList<Pair<String, *>>.addBarcodeNumber(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        val deliveryDate = ticketDetails.delivery?.deliveryDate
        // The barcode is hidden while delivery is still pending and for credit card entry
        val barcodeNumber = if ((deliveryDate.isNullOrEmpty() || ticketDetails.durationToDeliveryDate <= 0L)
                && !ticketDetails.mDeliveryServiceType.equals("CREDITCARD", ignoreCase = true)) ticketDetails.displayBarcode else null

        // A null or empty display barcode adds no row even when the conditions above allow it.
        barcodeNumber?.takeIf { it.isNotEmpty() }?.let {
            add(Pair(context.getString(R.string.tickets_ticket_details_page_barcode_number), it))
        }
    }

    fun MutableList<Pair<String, *>>.addVenueNameAndDetails(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket, dataClient: DataClient) {
        val venueTitle = ticketDetails.mVenue
        val venueDetails = ticketDetails.mVenueDetails
        // When both name and details exist, the venue name itself becomes the row title. Otherwise
        // a non-empty name goes under the generic venue label and the details are dropped.
        if (!venueTitle.isNullOrEmpty() && !venueDetails.isNullOrEmpty()) add(Pair(venueTitle, venueDetails))
        else venueTitle?.takeIf { it.isNotEmpty() }?.let {
            add(Pair(context.getString(R.string.tickets_ticket_details_page_venue_name), it))
        }
        // HOST and MICROFLEX tickets get an order number row, ARCHTICS tickets get the member's
        // account id row, and every other source adds nothing here.
        when (ticketDetails.source) {
            EventSource.HOST, EventSource.MICROFLEX ->
                dataClient.filterOrderId(ticketDetails)?.takeIf { it.isNotEmpty() }?.let {
                    add(Pair(context.getString(R.string.tickets_ticket_details_page_order_number), it))
                }
            EventSource.ARCHTICS ->
                dataClient.getArchticsAccountId(context)?.takeIf { it.isNotEmpty() }?.let {
                    add(Pair(context.getString(R.string.tickets_ticket_details_page_account_number), it))
                }
            else -> Unit
        }
    }

    fun MutableList<Pair<String, *>>.addTicketType(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Prefers the non-empty type description, then mTicketType rendered with toText against
        // the context resources.
        val ticketType = ticketDetails.mTicketTypeDescription.takeIf { it?.isNotEmpty() == true }
                ?: ticketDetails.mTicketType?.toText(context.resources).takeIf { it?.isNotEmpty() == true }
        ticketType?.let {
            add(Pair(context.getString(R.string.tickets_ticket_details_page_ticket_type), it))
        }
    }

    fun MutableList<Pair<String, *>>.addTicketAttributes(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Adds one row per attribute whose label text and value are both non-null. The title is
        // the additional information string formatted with that label text.
        ticketDetails.mSeatAttributes?.forEach { attrs ->
            val attrTitle = attrs.label?.toText(context.resources)
            val attrValue = attrs.value
            if (attrTitle != null && attrValue != null)
                add(Pair(context.resources
                        .getString(R.string.tickets_ticket_details_page_additional_information, attrTitle), attrValue))
        }
    }

    fun MutableList<Pair<String, *>>.addPurchaseDate(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        try {
            ticketDetails.mPurchaseDate?.let {
                // Parses from the start of the string at minute precision in the default locale,
                // so trailing text such as seconds is ignored. A value that fails to parse is
                // swallowed by the catch and adds no row.
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).parse(it)
                // The parsed Date is passed as the format argument of the tickets_date_format
                // resource.
                add(Pair(context.getString(R.string.tickets_purchase_date_label),
                        context.getString(R.string.tickets_date_format, date)))
            }
        } catch (ignore: ParseException) {
        }
    }

    fun MutableList<Pair<String, *>>.addTicketPrice(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        val priceComponents = ticketDetails.ticketPriceBreakdown?.takeIf { it.isNotEmpty() }
        // The value is a list: the original components plus an appended total item whose amount is
        // their sum. Components of 50.0 and 7.5 give a total of 57.5, in the currency taken from
        // getCurrencyFromPriceBreakdown.
        if (!priceComponents.isNullOrEmpty()) {
            var sum = 0.00
            for (item in priceComponents) {
                sum += item.amount
            }

            val currency = priceComponents.getCurrencyFromPriceBreakdown()
            val breakdownItem = TmxEventTicketsResponseBody.BreakdownPrice(currency, sum,
                    context.getString(R.string.tickets_ticket_details_page_ticket_price_total), null)

            add(Pair(context.getString(R.string.tickets_ticket_details_page_ticket_price), priceComponents + breakdownItem))
        } else if (ticketDetails.ticketPrice > 0f) {
            add(Pair(context.getString(R.string.tickets_ticket_details_page_ticket_price),
                    ticketDetails.ticketPrice.toString().let { ticketDetails.mCurrency.getFormattedPriceWithCurrencyByLocale(it, it) }))
        }
        // Each price code becomes its own row with the code as title and an empty value, whether
        // or not a price row was added.
        ticketDetails.priceCodes?.let {
            for (item in it) {
                add(Pair(item, ""))
            }
        }
    }

    fun MutableList<Pair<String, *>>.addTermsAndConditions(context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // The row appears only when the terms are non-null and non-empty.
        ticketDetails.mTerms?.takeIf { it.isNotEmpty() }?.let {
            add(Pair(context.getString(R.string.tickets_ticket_details_page_terms_and_conditions), TermsAndConditions))
        }
    }

    class DataClient {
        /**
         * Reads the member id from the UserInfoManager instance and looks up the Archtics account
         * id for it.
         */
        fun getArchticsAccountId(context: Context): String? =
                UserInfoManager.getArchticsAccountId(UserInfoManager.getInstance(context).memberId)

        /**
         * Removes every occurrence of the prefix, so cop-order-123 becomes 123; a null order id
         * gives null.
         */
        fun filterOrderId(ticketDetails: TmxEventTicketsResponseBody.EventTicket): String? =
                ticketDetails.mOrderId?.replace("cop-order-", "")
    }

    /**
     * ("Row", "5") gives "Row 5", (null, "5") gives "5", and two nulls give an empty string.
     */
    fun getFormattedSeatItem(title: String?, value: String?): String =
            listOfNotNull(title, value).joinToString(" ")
}
