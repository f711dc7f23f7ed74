/*
 * Base of a ticket card's image area. Subclasses inflate their layout into this view and fill in
 * the images; this class fills the parts every image area shares: the event name and description,
 * the live-stream mark of a streaming event, and the status overlay of a third-party, transferred,
 * posted or voided ticket. Views missing from a subclass layout are skipped.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dranotix.tickets.R;

public abstract class BaseTicketImage extends FrameLayout {

    public BaseTicketImage(Context context) {
        super(context);
    }

    public BaseTicketImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTicketImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty description hides its line; a null streaming flag counts as not streaming.
     */
    public final void showEventDetails(String eventName, String eventDescription, @Nullable Boolean isStreamingEvent) {
        TextView title = findViewById(R.id.tickets_tv_event_title);
        if (title != null) {
            title.setText(eventName);
        }
        TextView description = findViewById(R.id.tickets_tv_event_date);
        if (description != null) {
            description.setText(eventDescription);
            description.setVisibility(TextUtils.isEmpty(eventDescription) ? View.GONE : View.VISIBLE);
        }
        ImageView liveStream = findViewById(R.id.tickets_iv_live_stream);
        if (liveStream != null) {
            liveStream.setVisibility(Boolean.TRUE.equals(isStreamingEvent) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null state hides the overlay. Example: SENT shows "Sent" and POSTED "Listed" over the image.
     */
    public final void showOverlayForState(@Nullable TmxSingleTicketPresenter.ThirdPartyOrderState state) {
        TextView label = findViewById(R.id.tickets_status_label);
        if (label == null) {
            return;
        }
        if (state == null) {
            label.setVisibility(View.GONE);
            return;
        }
        label.setText(getOverlayText(state));
        label.setVisibility(View.VISIBLE);
    }

    @StringRes
    public static int getOverlayText(TmxSingleTicketPresenter.ThirdPartyOrderState state) {
        switch (state) {
            case POSTED:
                return R.string.tickets_tickets_listed;
            case SENT:
                return R.string.tickets_overlay_sent;
            case COMPLETED:
                return R.string.tickets_overlay_completed;
            case THIRD_PARTY_CONFIRMED:
                return R.string.tickets_order_status_confirmed;
            case THIRD_PARTY_DELAYED:
                return R.string.tickets_overlay_delayed;
            case THIRD_PARTY_NOTIFICATION:
                return R.string.tickets_state_third_party;
            case ERROR:
            default:
                return R.string.tickets_overlay_error;
        }
    }
}
