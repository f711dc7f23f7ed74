/*
 * Shows invite rows, event rows and a single no-events row in a RecyclerView. All of them live in
 * one mutable list, and each entry supplies its own view type and binds itself. getItemViewType
 * decides which holder onCreateViewHolder inflates, and onBindViewHolder then hands that holder to
 * the entry's own bind. Invites and events are replaced separately: invites always go back in at
 * the head, events are appended at the tail, and the no-events state drops both. The per-item
 * invite updates find positions with indexOf, so they need invite objects equal to those already
 * in the list.
 */
package com.dranotix.tickets.eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InvitesViewHolder
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.loadWithPicasso

@StabilityInferred(parameters = 0)
class TmxEventListAdapter(
    items: List<TmxEventListModel.EventInfo>,
    private val listener: TmxEventListView.OnListFragmentInteractionListener?,
    private val retryButtonListener: () -> Unit,
    private val invitesCallback: InviteViewCallback,
    private val assignFlowEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The single backing list whose order is the display order. It starts with the mapped events
     * only. Invites and the empty-state entry are spliced in later by swapInviteList and
     * setNoEventsState.
     */
    private val eventInfoList: MutableList<EventListItemUI> =
        EventItemUI.mapToEventItemUI(items).toMutableList()

    /**
     * View type codes that list entries report through viewType. onCreateViewHolder turns each
     * code into a layout and holder class.
     */
    companion object {
        private const val EVENT_SECTION = 1
        private const val INVITE_SECTION = 0
        private const val NO_EVENTS_SECTION = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(viewType){
            EVENT_SECTION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tickets_view_events_row, parent, false)
                ViewHolder(view)
            }
            INVITE_SECTION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tickets_view_transfer_inapp, parent, false)
                InvitesViewHolder(view, invitesCallback)
            }
            NO_EVENTS_SECTION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_no_events, parent, false)
                NoEventsViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tickets_view_events_row, parent, false)
                ViewHolder(view)
            }
        }

    /**
     * RecyclerView calls this before onCreateViewHolder, so an entry's viewType must pick a holder
     * class that the same entry's bind can fill.
     */
    override fun getItemViewType(position: Int): Int = eventInfoList[position].viewType

    /**
     * The entry is passed back to its own bind together with the holder, so the binding code gets
     * both the concrete item and the holder chosen for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        eventInfoList[position].bind(holder, eventInfoList[position])

    override fun getItemCount(): Int = eventInfoList.size

    /**
     * Drops every existing invite, then inserts the new ones at index 0, which keeps invites ahead
     * of events whatever order the list had. An empty data list simply clears all invites. A full
     * refresh is sent because every later position may shift.
     */
    fun swapInviteList(data: List<InviteItem>) {
        eventInfoList.removeIf { item ->
            return@removeIf item is InviteItem
        }
        eventInfoList.addAll(0, data)
        notifyDataSetChanged()
    }

    /**
     * Replaces all event entries with freshly mapped ones appended at the end, after any invites.
     * Invites are left untouched.
     */
    fun swapList(data: List<TmxEventListModel.EventInfo>) {
        val transformedList = EventItemUI.mapToEventItemUI(data)
        eventInfoList.removeIf { item ->
            return@removeIf item is EventItemUI
        }
        eventInfoList.addAll(transformedList)
        notifyDataSetChanged()
    }

    /**
     * The position comes from equals-based lookup in the backing list, so the invite passed in
     * must already be in it.
     */
    fun updateInviteStatus(invite: InviteItem) {
        notifyItemChanged(
            eventInfoList.indexOf(invite)
        )
    }

    /**
     * Removes one entry and notifies only that position, so the remaining rows animate into place
     * rather than being fully rebound. The invite must be present for the index to be valid.
     */
    fun removeInvite(invite: InviteItem) {
        val index = eventInfoList.indexOf(invite)
        eventInfoList.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Looks only at invite entries and returns the first whose inviteId matches, or null if none
     * does. With duplicate ids the earliest in list order wins.
     */
    fun getInviteAtPosition(inviteId: String): InviteItem? {
        return eventInfoList.filterIsInstance<InviteItem>().find {
            it.inviteId == inviteId
        }
    }

    /**
     * Removes both events and invites, then appends one NoEventsItem and refreshes everything, so
     * the empty-state row is shown alone.
     */
    fun setNoEventsState() {
        eventInfoList.removeIf { item ->
            return@removeIf item is EventItemUI || item is InviteItem || item is NoEventsItem
        }
        eventInfoList.add(NoEventsItem())
        notifyDataSetChanged()
    }

    /**
     * Provide a reference for the views for each data item
     */
    inner class NoEventsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These casts throw if layout_no_events does not supply the three ids with these widget
         * classes.
         */
        private val ticketsEmptyMessage = view.findViewById<View>(
            R.id.tickets_tv_empty_message
        ) as AppCompatTextView
        private val ticketsEmptyDetails = view.findViewById<View>(
            R.id.tickets_tv_empty_details
        ) as AppCompatTextView
        private val ticketsEmptyButton = view.findViewById<View>(
            R.id.tickets_btn_zero_retry
        ) as AppCompatButton

        /**
         * Only texts and the click handler are set. The retry button just invokes the adapter's
         * retryButtonListener, so reloading is left to whoever supplied it.
         */
        fun bindItems() {
            ticketsEmptyMessage.setText(R.string.tickets_tmx_error_view_zero_tickets_error)
            ticketsEmptyDetails.setText(R.string.tickets_tmx_error_view_zero_tickets_detail)
            ticketsEmptyButton.setOnClickListener {
                retryButtonListener.invoke()
            }
        }
    }

    /**
     * Provide a reference for the views for each data item
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every bind of a recycled row.
         */
        private val eventDateTimeTextView: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.tickets_tv_event_date)
        private val eventNameTextView: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.tickets_tv_event_title)
        private val eventImageView: ImageView =
            view.findViewById<ImageView>(R.id.tickets_iv_event_image)
        private val healthCheckImageView: ImageView = view.findViewById<ImageView>(R.id.health_check)
        private val eventTicketsTextView: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.tickets_tv_ticket_count)
        private val sentTicketsTextView: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.tickets_tv_sent)
        private val soldTicketsTextView: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.tickets_tv_sold)
        private val pastEventOverlayView: View =
            view.findViewById<View>(R.id.tickets_past_event_overlay_main)
        private val statusLabelTextView: TextView =
            view.findViewById<TextView>(R.id.tickets_status_label)
        private val eventContainerLayout: ConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.tickets_event_layout)

        /**
         * The delegate reads the row view's enabled flag each time node info is built. Once
         * bindItems disables a past event row, accessibility services stop reporting it as
         * clickable, with no change needed on rebind.
         */
        init {
            ViewCompat.setAccessibilityDelegate(
                eventContainerLayout,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Rows of past events cannot be opened
                        info.isClickable = view.isEnabled
                    }
                }
            )
        }

        /**
         * Every bind sets each view in both its shown and hidden branches. Holders are recycled,
         * so a skipped branch would leave a previous event's text, icons or visibility on the row.
         */
        fun bindItems(data: TmxEventListModel.EventInfo) {
            eventImageView.loadWithPicasso(
                data.mEventImageLink,
                R.drawable.tickets_placeholder_event_image
            )

            bindHealthCheckImageView(data)
            bindNameTextView(data)
            bindTicketsTextView(data)
            bindSentTicketsTextView(data)
            bindSoldTicketsTextView(data)
            setDateAndVenue(data)
            enablePastEventOverlay(data.mIsPastEvent)
            handleStatus(data)

            // This is set from the same flag as the overlay, so the overlay, the disabled row and
            // the accessibility state all agree. A disabled view ignores taps, so past events keep
            // the listener below but do not fire it.
            view.isEnabled = !data.mIsPastEvent

            view.setOnClickListener {
                listener?.onListFragmentInteraction(data)
            }
        }

        /**
         * The icon is shown only when both the health check and its large icon are present. A
         * failed load falls back to the local health_check drawable. fit() makes Picasso wait for
         * the view's measured size and scale to it.
         */
        private fun bindHealthCheckImageView(data: TmxEventListModel.EventInfo) {
            val healthCheck = data.mHealthCheck
            if (healthCheck != null && healthCheck.mLargeIcon != null) {
                healthCheckImageView.visibility = View.VISIBLE
                val picasso = Picasso.get()
                picasso.load(healthCheck.mLargeIcon)
                    .error(R.drawable.health_check)
                    .fit()
                    .into(healthCheckImageView)
            } else {
                healthCheckImageView.visibility = View.GONE
            }
        }

        private fun bindNameTextView(data: TmxEventListModel.EventInfo) {
            eventNameTextView.text = data.mEventName
            // Streaming events get the live-stream icon at the end position. Otherwise all four
            // compound drawables are cleared, so a recycled row does not keep a stale icon.
            if (data.mStreamingEvent) {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickets_icon_live_stream, 0)
            } else {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        private fun bindTicketsTextView(data: TmxEventListModel.EventInfo) {
            // Any nonzero count is shown. For example, 3 picks the plural form for 3 and formats 3
            // into it.
            if (data.mTicketCount != 0) {
                eventTicketsTextView.visibility = View.VISIBLE
                eventTicketsTextView.text = eventTicketsTextView.resources
                    .getQuantityString(R.plurals.tickets_event_tickets, data.mTicketCount, data.mTicketCount)
            } else {
                eventTicketsTextView.visibility = View.GONE
            }
        }

        private fun bindSentTicketsTextView(data: TmxEventListModel.EventInfo) {
            // With mTransferCount 4 and 4 claimed, only the claimed plural for 4 is shown. With 1
            // claimed, both phrases are combined into the sent-and-claimed string. With 0 claimed,
            // only the sent phrase appears. The equality test uses mTransferCount, while the sent
            // phrases show mTransferSentCount.
            if (data.mTransferCount > 0) {
                sentTicketsTextView.visibility = View.VISIBLE

                val sentCount: Int = data.mTransferCount
                val claimedCount: Int = data.mTransferCompleteCount
                if (sentCount == claimedCount) {
                    sentTicketsTextView.text = sentTicketsTextView.resources
                        .getQuantityString(R.plurals.tickets_tickets_claimed, data.mTransferCount, data.mTransferCount)
                } else if (claimedCount > 0) {
                    sentTicketsTextView.text = sentTicketsTextView.context.getString(
                        R.string.tickets_tickets_sent_and_claimed,
                        sentTicketsTextView.resources.getQuantityString(R.plurals.tickets_tickets_sent, data.mTransferSentCount, data.mTransferSentCount),
                        sentTicketsTextView.resources.getQuantityString(R.plurals.tickets_tickets_claimed, data.mTransferCompleteCount, data.mTransferCompleteCount)
                    )
                } else {
                    sentTicketsTextView.text = sentTicketsTextView.resources
                        .getQuantityString(R.plurals.tickets_tickets_sent, data.mTransferSentCount, data.mTransferSentCount)
                }
            } else {
                sentTicketsTextView.visibility = View.GONE
            }
        }

        private fun bindSoldTicketsTextView(data: TmxEventListModel.EventInfo) {
            if (data.mResaleCount > 0) {
                soldTicketsTextView.visibility = View.VISIBLE
                // With 2 listed and 2 sold, the sold text is formatted with 2. With 3 listed and 1
                // sold, the combined string receives 3 and 1. With none sold, the listed text
                // shows the listed count.
                if (data.mResaleSoldCount == data.mResaleCount) {
                    soldTicketsTextView.text = String.format(
                        soldTicketsTextView.context.getString(R.string.tickets_tickets_sold),
                        data.mResaleCount
                    )
                } else if (data.mResaleSoldCount > 0) {
                    soldTicketsTextView.text = soldTicketsTextView.context.getString(
                        R.string.tickets_tickets_sold_and_listed,
                        data.mResaleCount,
                        data.mResaleSoldCount
                    )
                } else {
                    soldTicketsTextView.text = String.format(
                        soldTicketsTextView.context.getString(R.string.tickets_tickets_listed),
                        data.mResaleCount
                    )
                }
            } else {
                soldTicketsTextView.visibility = View.GONE
            }
        }

        private fun setDateAndVenue(eventInfo: TmxEventListModel.EventInfo) {
            // The !! throws if DateUtil returns null. The first branch joins date and venue when
            // both are non-empty. The second shows the venue alone whenever the formatted date is
            // empty. The third shows the date alone when the venue is null or empty.
            val formatDate = DateUtil.getFormattedDate(eventDateTimeTextView.context, eventInfo.mEventDate)!!

            when {
                formatDate.isNotEmpty() && (eventInfo.mEventVenue?.isNotEmpty() == true) -> {
                    eventDateTimeTextView.visibility = View.VISIBLE
                    eventDateTimeTextView.text = eventDateTimeTextView.context.getString(R.string.tickets_event_date_venue, formatDate, eventInfo.mEventVenue)
                }
                formatDate.isEmpty() -> {
                    eventDateTimeTextView.visibility = View.VISIBLE
                    eventDateTimeTextView.text = eventInfo.mEventVenue
                }
                eventInfo.mEventVenue.isNullOrEmpty() -> {
                    eventDateTimeTextView.visibility = View.VISIBLE
                    eventDateTimeTextView.text = formatDate
                }
                else -> eventDateTimeTextView.visibility = View.GONE
            }
        }

        /**
         * The overlay is enabled only while it is visible, so a hidden overlay never keeps an
         * enabled state from an earlier bind.
         */
        private fun enablePastEventOverlay(shouldShow: Boolean) {
            pastEventOverlayView.visibility = if (shouldShow) View.VISIBLE else View.GONE
            pastEventOverlayView.isEnabled = shouldShow
        }

        /**
         * EventItemUI picks the label text and background from the event and the assign-flow flag.
         * A null result hides the label, which a recycled row needs.
         */
        private fun handleStatus(eventInfo: TmxEventListModel.EventInfo) {
            val statusLabel = EventItemUI.getStatusLabelResources(eventInfo, assignFlowEnabled)
            if (statusLabel != null) {
                showStatusLabel(statusLabel.textRes, statusLabel.colorRes)
            } else {
                statusLabelTextView.visibility = View.GONE
            }
        }

        private fun showStatusLabel(textRes: Int, colorRes: Int) {
            statusLabelTextView.visibility = View.VISIBLE
            statusLabelTextView.setText(textRes)
            statusLabelTextView.setBackgroundColor(
                ContextCompat.getColor(statusLabelTextView.context, colorRes)
            )
            // The two listed backgrounds get a dedicated text color, and every other background
            // gets white text. Adding a new background color therefore means adding it here to get
            // anything but white.
            val textColorRes = if (colorRes == R.color.tickets_order_status_background || 
                                  colorRes == R.color.tickets_orange) {
                R.color.tickets_third_party_order_status_text_color
            } else {
                android.R.color.white
            }
            statusLabelTextView.setTextColor(
                ContextCompat.getColor(statusLabelTextView.context, textColorRes)
            )
        }
    }
}
