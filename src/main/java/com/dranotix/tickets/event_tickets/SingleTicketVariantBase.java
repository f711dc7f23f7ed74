/*
 * Holds state and click routing shared by the single-ticket view variants. It keeps the ticket
 * view, the ticket-state frame, a transfer date format built from a localized pattern, and one
 * click listener. The listener maps button ids to calls on mView's presenter. ticketInfoIds groups
 * several ids that all lead to the info action.
 */
package com.dranotix.tickets.event_tickets;

import android.view.View;
import android.widget.FrameLayout;

import com.dranotix.tickets.R;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SingleTicketVariantBase {

    public final static String TAG = SingleTicketVariantBase.class.getSimpleName();

    /**
     * ORIGINAL_FORMAT treats Z as a literal character, so it reads no zone and uses the
     * formatter's default time zone. ADDITIONAL_FORMAT reads a numeric offset such as +0000.
     */
    public final static DateFormat ORIGINAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    public final static DateFormat ADDITIONAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    public final TmxSingleTicketView mView;
    public final FrameLayout mflTicketState;
    /**
     * The pattern comes from a string resource and uses the device locale.
     */
    public DateFormat dateFormat;
    public AnalyticsConstants.EntryType entryType;
    /**
     * This is a mutable set, so ids added later are also routed to ticketInfoIconTapped, unless an
     * earlier branch of ButtonListener matches them first.
     */
    public Set<Integer> ticketInfoIds = new HashSet<>();

    public SingleTicketVariantBase(TmxSingleTicketView mView,
                                      FrameLayout mflTicketState) {
        this.mView = mView;
        this.mflTicketState = mflTicketState;
        this.dateFormat = new SimpleDateFormat(mView.getString(R.string.tickets_date_format_transfer),
                Locale.getDefault());

        ticketInfoIds.add(R.id.tickets_ib_info_icon);
        ticketInfoIds.add(R.id.tickets_view_more_info);
        ticketInfoIds.add(R.id.tickets_view_tracking_info);
        ticketInfoIds.add(R.id.tickets_btn_get_tickets);
    }

    /**
     * Ids are tested in order and the first match wins. An id that matches nothing is ignored. The
     * listener reads mView and ticketInfoIds only when a click happens, after construction has set
     * them.
     */
    public final View.OnClickListener ButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tickets_btn_edit_posting) {
                mView.getMPresenter().editPostedTicketTapped();
            } else if (view.getId() == R.id.tickets_btn_cancel_posting) {
                mView.getMPresenter().cancelPostedTicketTapped();
            } else if (view.getId() == R.id.tickets_btn_manage_posting) {
                mView.getMPresenter().managePostedTicketTapped();
            } else if (view.getId() == R.id.tickets_btn_cancel_transfer) {
                mView.getMPresenter().cancelTransferTapped();
            } else if (view.getId() == R.id.tickets_view_caption_bar
                    || view.getId() == R.id.tickets_btn_details
                    || view.getId() == R.id.tickets_ticket_not_ready_button_details) {
                mView.getMPresenter().ticketDetailsTapped();
            } else if (ticketInfoIds.contains(view.getId())) {
                mView.getMPresenter().ticketInfoIconTapped();
            } else if (view.getId() == R.id.tickets_btn_download_pdf) {
                mView.getMPresenter().downloadThirdPartyTicket();
            } else if (view.getId() == R.id.tickets_btn_combined_view_delivery_button || view.getId() == R.id.tickets_view_barcode_id
                    || view.getId() == R.id.tickets_ticket_not_ready_button_barcode) {
                mView.getMPresenter().viewBarcodeTapped();
            } else if (view.getId() == R.id.tickets_ticket_view_flash_seats_btn) {
                mView.getMPresenter().viewFlashSeatsTapped();
            } else if (view.getId() == R.id.tickets_ticket_track_package_btn) {
                mView.getMPresenter().viewUPSTrackPackageTapped();
            } else if (view.getId() == R.id.tickets_ticket_view_parkwhiz_btn) {
                mView.getMPresenter().viewParkwhizTapped();
            } else if (view.getId() == R.id.tickets_ticket_view_superbowl_btn) {
                mView.getMPresenter().viewSuperbowlTapped();
            } else if (view.getId() == R.id.tickets_btn_watch_live_stream) {
                mView.getMPresenter().watchOnTapped();
            }
        }
    };
}
