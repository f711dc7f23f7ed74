/*
 * Decides how a ticket's seat location is shown (section, row and seat, each as a title and a
 * value) and which general-admission banners appear. A general-admission ticket of the host system
 * in the US or Canada shows its section under the general-admission title instead of the three
 * fields, with the full-width banner; another general-admission ticket keeps the fields with the
 * side banner. A value that is null hides its field and frees the space, an empty value hides it
 * and keeps the space. The top-level functions are the label rules the ticket cards share: a
 * missing label or a label that is a web address shows as "-", and a seat range shows as
 * "from-thru".
 */
package com.dranotix.tickets.event_tickets

import android.webkit.URLUtil
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import java.util.Locale

/** Texts the manager combines: the ticket's display labels and the localized default titles. */
interface SeatSupressionLabels {
    val displaySeatLabel: String
    val displayRowLabel: String
    val displaySectionLabel: String
    val defaultSeatLabel: String
    val defaultRowLabel: String
    val generalAdmission: String
    val defaultSectionLabel: String
}

/** What the ticket card shows for the seat location. */
data class SeatSupression(
    val section: TitleValue,
    val row: TitleValue,
    val seat: TitleValue,
    val specialCase: SpecialCase
) {
    data class TitleValue(val title: String?, val value: String?)

    data class SpecialCase(
        val showGAFullWidthBanner: Boolean,
        val showGASideBanner: Boolean,
        val sectionAsGATitleForBarcode: TitleValue?
    )
}

class SeatSupressionManager(
    private val configManager: ConfigManager,
    private val eventTicket: TmxEventTicketsResponseBody.EventTicket?,
    private val labels: SeatSupressionLabels
) {

    operator fun invoke(): SeatSupression {
        val ticket = eventTicket
        val isGA = ticket?.isSeatTypeGA() == true
        val hostUSCA = ticket != null && isTicketHostUSCA(ticket, configManager)
        if (isGA && hostUSCA) {
            val section = SeatSupression.TitleValue(labels.generalAdmission, labels.displaySectionLabel)
            return SeatSupression(
                section,
                SeatSupression.TitleValue(null, null),
                SeatSupression.TitleValue(null, null),
                SeatSupression.SpecialCase(showGAFullWidthBanner = true, showGASideBanner = false, sectionAsGATitleForBarcode = section)
            )
        }
        return SeatSupression(
            SeatSupression.TitleValue(labels.defaultSectionLabel, labels.displaySectionLabel),
            if (isGA) SeatSupression.TitleValue("", "") else SeatSupression.TitleValue(labels.defaultRowLabel, labels.displayRowLabel),
            if (isGA) SeatSupression.TitleValue("", "") else SeatSupression.TitleValue(labels.defaultSeatLabel, labels.displaySeatLabel),
            SeatSupression.SpecialCase(showGAFullWidthBanner = false, showGASideBanner = isGA, sectionAsGATitleForBarcode = null)
        )
    }
}

/** A ticket of the host system for an event in the US or Canada. */
fun isTicketHostUSCA(ticket: TmxEventTicketsResponseBody.EventTicket, configManager: ConfigManager): Boolean =
    ticket.source == EventSource.HOST && (configManager.isUS() == true || configManager.isCanada() == true)

/** The label as shown: "-" for a missing label or one that is a web address. */
fun getDisplayTextForLabel(label: String?): String =
    if (label.isNullOrEmpty() || URLUtil.isValidUrl(label)) "-" else label

/**
 * The seat as shown: a range ticket shows its first seat, or "from-thru" for several seats; a
 * general-admission ticket and a ticket without a seat label show "-".
 */
fun getSeatInfo(ticket: TmxEventTicketsResponseBody.EventTicket?): String? {
    ticket ?: return null
    if (ticket.mSeatType.equals("RANGE", ignoreCase = true)) {
        return when {
            ticket.mThirdPartySeatQty == 1 -> ticket.mThirdPartySeatFrom?.takeIf { it.isNotEmpty() } ?: "-"
            ticket.mThirdPartySeatQty > 1 ->
                String.format(Locale.getDefault(), "%s-%s", ticket.mThirdPartySeatFrom, ticket.mThirdPartySeatThru)
            else -> "-"
        }
    }
    if (!ticket.isSeatTypeGA() && !ticket.mSeatLabel.isNullOrEmpty()) return ticket.mSeatLabel
    return "-"
}

/** The non-empty parts of a seat location joined with ", ". */
fun getFormattedSeatInfoLabel(items: Array<String?>): String =
    items.filterNot { it.isNullOrBlank() }.joinToString(", ")

/** The label as shown, called on the label (invite details). */
@JvmName("getDisplayTextOfLabel")
fun String?.getDisplayTextForLabel(): String = getDisplayTextForLabel(this)
