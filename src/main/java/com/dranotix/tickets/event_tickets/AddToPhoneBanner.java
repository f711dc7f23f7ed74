/*
 * Builds a dismissable banner view against a parent ViewGroup, colors it from ConfigManager, and
 * then adds it to or removes it from that parent. The parent is held weakly, so display and
 * dismiss do nothing once it has been collected. mIsDisplayed records the last display or dismiss
 * that reached a live parent, and isDisplayed reports it.
 */
package com.dranotix.tickets.event_tickets;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranotix.tickets.R;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.util.DeviceDimensionHelper;

import java.lang.ref.WeakReference;

public class AddToPhoneBanner {

    /**
     * Held weakly so that the banner does not keep the parent alive.
     */
    public final WeakReference<ViewGroup> mBaseView;
    public final View mView;
    public final ImageView ivIcon;
    public final TextView tvText;

    /**
     * Set only by display and dismiss. A collected parent leaves the value unchanged.
     */
    public boolean mIsDisplayed = false;

    public AddToPhoneBanner(ViewGroup baseView) {
        mBaseView = new WeakReference<>(baseView);

        // With attachToRoot false the layout gets layout params from the parent but is not added
        // to it. display does the adding.
        this.mView = LayoutInflater.from(baseView.getContext()).inflate(
            R.layout.tickets_view_fan_banner, baseView,false);

        ivIcon = mView.findViewById(R.id.tickets_fan_banner_icon);

        ImageView ivClose = mView.findViewById(R.id.tickets_fan_banner_close);
        // The close button runs the same dismiss as callers do, so it also resets mIsDisplayed.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvText = mView.findViewById(R.id.tickets_fan_banner_text);

        // Customiser
        int backgroundColor = ConfigManager.getInstance(baseView.getContext())
                .getAddToPhoneBannerBackgroundColor();
        int strokeColor = ConfigManager.getInstance(baseView.getContext())
                .getAddToPhoneBannerStrokeColor();

        // Recolor swirl icon:
        this.ivIcon.setColorFilter(strokeColor, PorterDuff.Mode.SRC_IN);

        // Recolor background:
        GradientDrawable backgroundDrawable =
            (GradientDrawable) baseView.getContext().getResources().getDrawable(
                R.drawable.tickets_fan_banner_background);
        // A 1dp stroke is converted to pixels for this device. The int cast drops the fraction, so
        // 2.625px becomes 2.
        float borderWidth = DeviceDimensionHelper.convertDpToPixel(1.0f, baseView.getContext());
        // The stroke uses the same color as the icon filter, so the border and the icon match.
        backgroundDrawable.setStroke((int)borderWidth, strokeColor);
        backgroundDrawable.setColor(backgroundColor);
        this.mView.setBackground(backgroundDrawable);
    }

    public void display(String text, boolean useSwirl) {
        ViewGroup baseView = mBaseView.get();
        if (baseView == null) {
            return;
        }
        // Removing first lets display run again with new text without adding a view that already
        // has a parent, which ViewGroup.addView rejects.
        baseView.removeView(mView);
        tvText.setText(text);
        // GONE, not INVISIBLE, so the text can take the icon's space.
        ivIcon.setVisibility(useSwirl ? View.VISIBLE : View.GONE);
        baseView.addView(mView);

        mIsDisplayed = true;
    }

    public void dismiss() {
        ViewGroup baseView = mBaseView.get();
        if (baseView == null) {
            return;
        }
        baseView.removeView(mView);

        mIsDisplayed = false;
    }

    public boolean isDisplayed() {
        return mIsDisplayed;
    }
}
