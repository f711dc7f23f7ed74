/*
 * Renders a branded ticket image. init inflates the layout into this view and fills in the event
 * image, sponsor image, event details and third-party order overlay from TicketImageData.
 * showEventDetails and showOverlayForState are inherited. Images load through Picasso, and the
 * event image request carries BRANDING_EVENT_IMAGE_TAG so it can be handled as a tagged group. If
 * the event image fails, the placeholder is shown with a ratio-based height and the sponsor image
 * is hidden.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dranotix.tickets.R;

public class BrandingTicketImage extends BaseTicketImage {
    public static String BRANDING_EVENT_IMAGE_TAG = "BRANDING_EVENT_IMAGE_TAG";

    public BrandingTicketImage(Context context, TicketImageData ticketImageData) {
        // Only this constructor calls init. Views built through the AttributeSet constructors stay
        // empty until init is called.
        super(context);

        init(ticketImageData);
    }

    public BrandingTicketImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingTicketImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void init(TicketImageData ticketImageData) {
        // The layout is attached to this view. The findViewById calls below depend on it, and each
        // one is null-checked because it returns null when the id is absent.
        inflate(getContext(), R.layout.tickets_fragment_branding_ticket_image, this);

        showEventImage(ticketImageData.getEventImage());
        showSponsorImage(ticketImageData.getSponsorImage());
        showEventDetails(ticketImageData.getEventName(), ticketImageData.getEventDescription(), ticketImageData.isStreamingEvent());
        showOverlayForState(ticketImageData.getThirdPartyOrderState());
    }

    public final void showEventImage(String headerImage) {
        final ImageView mEventImage = findViewById(R.id.tickets_iv_event_image);
        if (null != mEventImage) {
            // An event without an image (Picasso refuses an empty path) shows the placeholder, as a failed load does.
            if (TextUtils.isEmpty(headerImage)) {
                mEventImage.setImageResource(R.drawable.tickets_placeholder_event_image);
                scaleEventImage(mEventImage);
                return;
            }
            // On failure Picasso shows the placeholder drawable. onSuccess does nothing, so a
            // successful load keeps the layout's own sizing.
            Picasso.get().load(headerImage).tag(BRANDING_EVENT_IMAGE_TAG)
                    .error(R.drawable.tickets_placeholder_event_image)
                    .into(mEventImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed load reshapes the placeholder and drops the sponsor logo,
                            // even one that loaded.
                            scaleEventImage(mEventImage);
                            hideSponsorImage();
                        }
                    });
        }
    }

    public final void showSponsorImage(String sponsorImage) {
        // A null or empty URL leaves the sponsor view at the visibility set in the layout.
        if (TextUtils.isEmpty(sponsorImage))  return;

        ImageView mSponsorImage = findViewById(R.id.tickets_iv_sponsor_image);
        if (null == mSponsorImage) return;

        mSponsorImage.setVisibility(View.VISIBLE);
        Picasso.get().load(sponsorImage).into(mSponsorImage);
    }

    public final void scaleEventImage(ImageView eventImage) {
        //make ImageView width stretch to full screen width and height scale with respect to the width
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) eventImage.getLayoutParams();
        String dimensionRatioString = getContext().getResources().getString(R.string.tickets_ticket_image_demension_ratio);
        layoutParams.dimensionRatio = dimensionRatioString;
        // A height of 0 together with dimensionRatio lets ConstraintLayout derive the height from
        // the width.
        eventImage.getLayoutParams().height = 0;
    }

    public final void hideSponsorImage() {
        ImageView mSponsorImage = findViewById(R.id.tickets_iv_sponsor_image);
        if (mSponsorImage != null) {
            mSponsorImage.setVisibility(View.GONE);
        }
    }
}
