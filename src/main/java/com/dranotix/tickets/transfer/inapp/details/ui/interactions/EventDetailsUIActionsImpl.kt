/*
 * Fills the transfer-invite details screen of a TransferInAppDetailsActivity from an
 * EventDetailUIModel, and switches its accept button between loading and normal states.
 * showDetails runs each loader in turn. Every loader looks up its view by id on the activity, so
 * the activity's layout must already be set before any call. When data is missing, most loaders
 * set their view to GONE instead of leaving it shown. The header and the note both use
 * buildSenderInfo and render their text as HTML. The section/row/seat line is built from the first
 * ticket only, through SeatSupressionManager.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.buildSenderInfo
import com.dranotix.tickets.util.DateUtil

/**
 * configManager is used only to build the SeatSupressionManager in getSeatSuppresionLabels.
 */
class EventDetailsUIActionsImpl(
    private val activity: TransferInAppDetailsActivity,
    private val configManager: ConfigManager
): EventDetailsUIActions {

    /**
     * The button is set back to its normal state last, so a finished details load leaves no
     * loading state from showLoading.
     */
    override fun showDetails(event: EventDetailUIModel) {
        loadHeader(event)
        loadImage(event)
        loadEventName(event)
        loadDate(event)
        loadVenue(event)
        loadTicketsCount(event)
        loadSectionRowSeat(event)
        loadNote(event)
        val button = activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)
        button.setNormalState()
    }

    /**
     * The header is shown only when getTransferMessage returns a message, and that needs a
     * non-null ticketCount.
     */
    fun loadHeader(event: EventDetailUIModel){
        val headerView = activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_message)
        val message = getTransferMessage(event)
        if(message != null){
            headerView.visibility = android.view.View.VISIBLE
            headerView.text = message
        } else {
            headerView.visibility = android.view.View.GONE
        }
    }

    fun loadNote(event: EventDetailUIModel){
        val noteView = activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_note)
        val note = event.note
        // A note that is null or only whitespace hides the view, so a note of "  " is never shown.
        if(note != null && !note.isBlank()){
            val senderInfo = buildSenderInfo(event.senderName, event.senderLastName, event.senderEmail)
            // The template that names the sender is chosen only when buildSenderInfo gives
            // non-blank text. Otherwise the plain note template is used.
            val string : String = if(senderInfo != null && !senderInfo.isBlank()){
                activity.resources.getString(R.string.tickets_transfer_in_app_details_note_with_sender, senderInfo, note)
            } else {
                activity.resources.getString(R.string.tickets_transfer_in_app_details_note, note)
            }
            noteView.visibility = android.view.View.VISIBLE
            // The formatted string is parsed as HTML, so markup in the string resource is rendered
            // rather than shown as literal tags.
            noteView.text = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            noteView.visibility = android.view.View.GONE
        }
    }

    fun loadSectionRowSeat(event: EventDetailUIModel){
        val sectionRowSeatView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_secrowseat)
        // This view is never hidden. Its text is always replaced with the joined labels, even when
        // the event has no tickets.
        val sectionRowSeat = getSeatSuppresionLabels(event)
        sectionRowSeatView.text = sectionRowSeat
    }

    fun loadTicketsCount(event: EventDetailUIModel){
        val ticketsCountView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_tickets_sent)
        val count = event.ticketCount
        if(count != null){
            ticketsCountView.visibility = android.view.View.VISIBLE
            // The same int both picks the plural form and fills the number. For example, 1 picks
            // the singular form and prints "1".
            val countInt = count.toInt()
            ticketsCountView.text= activity.resources.getQuantityString(R.plurals.tickets_event_tickets, countInt, countInt)
        } else {
            ticketsCountView.visibility = android.view.View.GONE
        }
    }

    fun loadVenue(event: EventDetailUIModel){
        val venueView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_venue)
        val venue = event.eventVenue
        if(venue != null){
            venueView.visibility = android.view.View.VISIBLE
            venueView.text = venue
        }
        else {
            venueView.visibility = android.view.View.GONE
        }
    }

    fun loadDate(event: EventDetailUIModel){
        // turns "a, b, c" into "a, b @ c"; any other shape is kept as is
        fun formatDateString(date: String): String {
            // The string is split on comma-plus-space exactly. Only a result of exactly
            // DATE_SPLIT_PARTS pieces is reshaped; four pieces keep the date unchanged.
            val dateSplitParts = date.split(", ")
            return if (dateSplitParts.size == DATE_SPLIT_PARTS) {
                dateSplitParts[0] + ", " + dateSplitParts[1] + " @ " + dateSplitParts[2]
            } else {
                date
            }
        }

        val dateView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_date)
        // getFormattedDate's result is checked for both null and blank. Either one hides the date
        // view instead of showing an empty line.
        val date = DateUtil.getFormattedDate(dateView.context, event.date)
        if(!date.isNullOrBlank()){
            dateView.visibility = android.view.View.VISIBLE
            dateView.text = formatDateString(date)
        } else {
            dateView.visibility = android.view.View.GONE
        }
    }

    fun loadEventName(event: EventDetailUIModel){
        val eventTitleView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_title)
        val eventName = event.eventName
        // Only a null name hides the title. An empty name still leaves the view visible with empty
        // text.
        if (eventName != null) {
            eventTitleView.visibility = android.view.View.VISIBLE
            eventTitleView.text = eventName
            // The "== true" check treats a null streamingEvent the same as false.
            if (event.streamingEvent == true) {
                eventTitleView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.tickets_icon_live_stream,
                    0
                )
            } else {
                // The drawables are cleared on purpose, so a live-stream icon from an earlier call
                // does not stay on a non-streaming event.
                eventTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            eventTitleView.visibility = android.view.View.GONE
        }
    }

    fun loadImage(event: EventDetailUIModel){
        // The process-wide Picasso instance is shared with the rest of the SDK. error swaps in the
        // placeholder drawable when the load fails, and fit resizes the image to the target
        // ImageView's bounds.
        Picasso.get().load(event.eventImageLink).apply {
            error(R.drawable.tickets_placeholder_event_image)
            fit()
        }.into(activity.findViewById<ImageView>(R.id.tickets_iv_event_image))
    }

    fun getSeatSuppresionLabels(event: EventDetailUIModel): String {
        // Only the first ticket's labels and overrides feed the manager. With no tickets, every
        // label is null and every suppressed flag falls back to false.
        val seatSuppressionManager = SeatSupressionManager(
            configManager,
            TmxEventTicketsResponseBody.EventTicket(
                event.tickets?.firstOrNull()?.mSectionLabel,
                TmxEventTicketsResponseBody.EventTicket.SuppressedLabel(
                    event.tickets?.firstOrNull()?.mSectionLabelOverride?.mSuppressed ?: false,
                    event.tickets?.firstOrNull()?.mSectionLabelOverride?.mValue
                ),
                event.tickets?.firstOrNull()?.mRowLabel,
                TmxEventTicketsResponseBody.EventTicket.SuppressedLabel(
                    event.tickets?.firstOrNull()?.mRowLabelOverride?.mSuppressed ?: false,
                    event.tickets?.firstOrNull()?.mRowLabelOverride?.mValue
                ),
                event.tickets?.firstOrNull()?.mSeatLabel,
                TmxEventTicketsResponseBody.EventTicket.SuppressedLabel(
                    event.tickets?.firstOrNull()?.mSeatLabelOverride?.mSuppressed ?: false,
                    event.tickets?.firstOrNull()?.mSeatLabelOverride?.mValue
                )
            ) ,
            object : SeatSupressionLabels {
                override val generalAdmission: String = activity.getString(R.string.tickets_general_admission_label)
                override val defaultSectionLabel: String = activity.getString(R.string.tickets_section_label)
                override val defaultRowLabel: String = activity.getString(R.string.tickets_row_label)
                override val defaultSeatLabel: String = activity.getString(R.string.tickets_seat_label)
                // getDisplayTextForLabel is called on a nullable label, so a missing ticket still
                // gives a non-null String.
                override val displaySectionLabel: String = event.tickets?.firstOrNull()?.mSectionLabel.getDisplayTextForLabel()
                override val displayRowLabel: String = event.tickets?.firstOrNull()?.mRowLabel.getDisplayTextForLabel()
                override val displaySeatLabel: String = event.tickets?.firstOrNull()?.mSeatLabel.getDisplayTextForLabel()
            }
        )

        // The manager is called as a function and returns a title and a value each for section,
        // row and seat.
        val sections = seatSuppressionManager()
        // The parts are joined as "title value, title value, title value". For example, section
        // 101, row B and seat 5 give "Section 101, Row B, Seat 5".
        val seatSuppressedLabels = sections.section.title + " " + sections.section.value + ", " +
                sections.row.title + " " + sections.row.value + ", " +
                sections.seat.title + " " + sections.seat.value
        return seatSuppressedLabels
    }

    companion object {
        /**
         * This is the number of comma-separated parts that formatDateString needs, as in "a, b,
         * c".
         */
        const val DATE_SPLIT_PARTS = 3
    }

    fun getTransferMessage(event: EventDetailUIModel): Spanned? {
        // message with sender name if available
        val senderInfo = buildSenderInfo(event.senderName, event.senderLastName, event.senderEmail)
        val hasSender = !senderInfo.isNullOrBlank()
        val hasEventName = !event.eventName.isNullOrBlank()
        // Branches are checked top-down, and every one needs a ticketCount. For example, with a
        // sender, a count of 2 and a blank event name, the second branch matches. A sender with no
        // count gives null, which hides the header.
        val pluralResId = when {
            hasSender && event.ticketCount != null && hasEventName -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount_eventname
            hasSender && event.ticketCount != null -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount
            event.ticketCount != null && hasEventName -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount_eventname
            event.ticketCount != null -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount
            else -> null
        }
        if (pluralResId != null) {
            // All templates get the same arguments in the same order: sender, count, event name.
            // Java formatting ignores arguments a template does not use, and the count also picks
            // the plural form.
            val messageFormat = activity.resources.getQuantityString(
                pluralResId,
                event.ticketCount?.toInt() ?: 0,
                senderInfo, event.ticketCount?.toInt() ?: 0, event.eventName ?: ""
            )
            return HtmlCompat.fromHtml(messageFormat, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            return null
        }
    }

    override fun showLoading() {
        // The button is looked up again on each call, since no view reference is cached.
        val progressButton = activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)
        progressButton.setLoadingState()
    }

    override fun showNormalState() {
        val progressButton = activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)
        progressButton.setNormalState()
    }

    /**
     * The message is shown as a short Toast on the activity. Nothing else on the screen changes,
     * so the button state stays under the caller's control.
     */
    override fun showError(errorMsg: String) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
    }
}
