/*
 * Fills the base dialog's three sections with inflated title, text and button-row layouts, and
 * offers setters for the title, icon, body text and a row of buttons. The constructor hands the
 * three inflated views to the base setters before onCreate, so they are placed when the dialog is
 * created. Each button is tagged with its position in the row. A shared click listener passes that
 * index to the result listener, or dismisses the dialog when no listener is set.
 */
package com.dranotix.tickets.customui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.dranotix.tickets.R;
import com.dranotix.tickets.util.DeviceDimensionHelper;
import com.dranotix.tickets.util.TMTicketsBrandingColor;
import com.dranotix.tickets.util.TMTicketsThemeUtil;

public class AuroraDialog extends AuroraBaseDialog {
    /**
     * Sizes in dp; AURORA_BUTTON_MARGIN serves both as the horizontal padding inside a button and
     * as the gap between buttons.
     */
    public static final float AURORA_BUTTON_MARGIN = 16;
    public static final float AURORA_BUTTON_PADDING = 4;
    public static final float AURORA_BUTTON_HEIGHT = 36;

    public enum ButtonStyle {
        COLOR, WHITE
    }

    /**
     * Inflated once in the constructor with no parent; every setter finds child views inside
     * these, so they must stay the views that were placed.
     */
    public View mCenter;
    public View mBottom;
    public View mTop;

    public AuroraDialog(@NonNull Context context) {
        super(context);
        mTop = getLayoutInflater().inflate(R.layout.tickets_dialog_aurora_modal_top, null);
        mCenter = getLayoutInflater().inflate(R.layout.tickets_dialog_aurora_modal_center, null);
        mBottom = getLayoutInflater().inflate(R.layout.tickets_dialog_aurora_modal_bottom, null);

        setTopView(mTop);
        setCentralView(mCenter);
        setBottomView(mBottom);
    }

    public void setTitle(String title) {
        ((TextView) mTop.findViewById(R.id.aurora_title_text)).setText(title);
        ((ImageView) mTop.findViewById(R.id.aurora_title_icon))
                .setContentDescription(title);
        // Re-places mTop; before onCreate this only stores the same view again.
        setTopView(mTop);
    }

    @Override
    public void setTitle(@StringRes int title) {
        ((TextView) mTop.findViewById(R.id.aurora_title_text)).setText(title);
        ((ImageView) mTop.findViewById(R.id.aurora_title_icon))
                .setContentDescription(getContext().getResources().getString(title));
        setTopView(mTop);
    }

    public void setTitleSize(int sizeDim) {
        ((TextView) mTop.findViewById(R.id.aurora_title_text)).setTextSize(sizeDim);
        setTopView(mTop);
    }

    public void setTitleIcon(@DrawableRes int iconResId) {
        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        // Resource ids are positive, so 0 or a negative value hides the icon instead of loading an
        // image.
        if (iconResId > 0) {
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public ImageView getTitleIcon() {
        return mTop.findViewById(R.id.aurora_title_icon);
    }

    public void setTitleIcon(Drawable drawable) {
        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        ((TextView) mCenter.findViewById(R.id.aurora_text)).setText(text);
    }

    public void setText(@StringRes int text) {
        ((TextView) mCenter.findViewById(R.id.aurora_text)).setText(text);
    }

    public void setText(@NonNull Spanned text) {
        ((TextView) mCenter.findViewById(R.id.aurora_text)).setText(text);
    }

    /**
     * Clears the row, so the next added button gets tag 0 again.
     */
    public void removeButtons() {
        ViewGroup buttonWrap = mBottom.findViewById(R.id.aurora_bottom_wrap);
        buttonWrap.removeAllViews();
    }

    public void addButton(String text, AuroraDialog.ButtonStyle style) {
        ViewGroup buttonWrap = mBottom.findViewById(R.id.aurora_bottom_wrap);

        Button button = null;
        if (style == AuroraDialog.ButtonStyle.COLOR) {
            button = createBrandedButton();
        } else {
            button = createFlatButton();
        }

        // Both values are dp constants converted through DeviceDimensionHelper and truncated to
        // int.
        int buttonPadding = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, getContext());
        int verticalButtonPadding = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_PADDING, getContext());
        button.setPadding(buttonPadding, verticalButtonPadding, buttonPadding, verticalButtonPadding);
        button.setText(text);
        button.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        button.setAllCaps(false);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only buttons after the first get a left margin, giving gaps between buttons but none
        // before the first one.
        if (buttonWrap.getChildCount() > 0) {
            buttonParams.leftMargin = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, getContext());
        }
        buttonParams.gravity = Gravity.CENTER;
        button.setHeight((int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_HEIGHT, getContext()));
        button.setLayoutParams(buttonParams);

        // The tag is the child count before adding, that is, the zero-based index: the first
        // button gets 0 and the second gets 1.
        button.setTag(buttonWrap.getChildCount());
        button.setOnClickListener(buttonClickListener);
        buttonWrap.addView(button);

    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the Integer index stored by addButton and passes it on as the result code.
            final int result = (int) v.getTag();
            // When a listener is set, closing is left to it; the dialog stays open unless the
            // listener dismisses it.
            if (mResultListener != null) {
                mResultListener.onResult(AuroraDialog.this, result);
            } else {
                dismiss();
            }
        }
    };

    public final Button createBrandedButton() {
        Button button = new Button(getContext());
        // Background tint and text color come from the branding and theme helpers, so this button
        // follows the app's branding.
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(TMTicketsBrandingColor.getBrandingColor(getContext())));

        button.setTextColor(TMTicketsThemeUtil.getTheme(getContext()).getColor());
        // A null state list animator turns off state-driven animations such as the elevation
        // change on press.
        button.setStateListAnimator(null);
        return button;
    }

    public final Button createFlatButton() {
        // Fixed colors: a white background tint with brand-blue text.
        Button button = new Button(getContext(), null);
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(getContext().getResources().getColor(R.color.tickets_white)));
        button.setTextColor(getContext().getResources().getColor(R.color.tickets_tm_brand_blue));
        button.setStateListAnimator(null);
        return button;
    }

}
