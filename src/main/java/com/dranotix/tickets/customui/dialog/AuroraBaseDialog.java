/*
 * Builds a three-section modal dialog whose top, central and bottom views come from the
 * constructor or the setters. onCreate inflates the base layout, finds the three placeholder
 * containers and the disclaimer view, and moves any stored views into them. The setters only touch
 * a placeholder once onCreate has found it. Views set before creation are therefore stored and
 * placed later, while views set afterwards replace the placeholder contents at once. The
 * disclaimer flag is read only in onCreate, so it must be set before the dialog is created. The
 * result listener is stored here for subclasses to call.
 */
package com.dranotix.tickets.customui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;
import com.dranotix.tickets.util.DeviceDimensionHelper;

public class AuroraBaseDialog extends Dialog {
    public static final String TAG = "AuroraBaseDialog";

    public interface ResultListener {
        void onResult(Dialog dialog, int result);
    }

    /**
     * Content views waiting to be placed; any may be null, in which case onCreate leaves that
     * placeholder's layout content as it is.
     */
    public View mTopView, mCentralView, mBottomView;
    /**
     * Containers from the base layout; they stay null until onCreate runs, which is why every
     * setter checks them first.
     */
    public ViewGroup mTopPlaceholder, mCentralPlaceholder, mBottomPlaceholder;
    public View mDisclaimerView;
    public boolean mShowDisclaimer;

    /**
     * Never called in this class; subclasses report button results through it.
     */
    protected ResultListener mResultListener;

    public AuroraBaseDialog(@NonNull Context context) {
        super(context);
    }

    public AuroraBaseDialog(@NonNull Context context, View top, View center, View bottom) {
        super(context);
        mTopView = top;
        mCentralView = center;
        mBottomView = bottom;
    }

    public AuroraBaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AuroraBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Replaces rather than appends: removeAllViews clears the container first, so after two calls
     * only the latest view remains.
     */
    public void setTopView(View top) {
        mTopView = top;
        if (null != mTopPlaceholder) {
            mTopPlaceholder.removeAllViews();
            mTopPlaceholder.addView(mTopView);
        }
    }

    public void setCentralView(View central) {
        mCentralView = central;
        if (null != mCentralPlaceholder) {
            mCentralPlaceholder.removeAllViews();
            mCentralPlaceholder.addView(mCentralView);
        }
    }

    /**
     * Unlike the other setters, gives the bottom view full width and wrap-content height; onCreate
     * adds a bottom view set before creation without these params.
     */
    public void setBottomView(View bottom) {
        mBottomView = bottom;
        if (null != mBottomPlaceholder) {
            mBottomPlaceholder.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomPlaceholder.addView(mBottomView, params);
        }
    }

    @SuppressWarnings("all")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window the layout cannot be set or sized, so the method logs and returns,
        // leaving every placeholder null.
        if (getWindow() == null) {
            Log.e(TAG, "AuroraModal is not attached");
            return;
        }

        setContentView(R.layout.tickets_dialog_aurora_modal_base);

        // The window is sized to the display width less the pixel value DeviceDimensionHelper
        // gives for 16dp; if that value is 48 on a 1080px-wide display, the width is 1032.
        final int width = (int) (DeviceDimensionHelper.getDisplayMetrics(getContext()).widthPixels
                - DeviceDimensionHelper.convertDpToPixel(16, getContext()));
        getWindow().getAttributes().width = width;

        // These lookups must follow setContentView, or they would find nothing.
        mTopPlaceholder = findViewById(R.id.aurora_title_area);
        mCentralPlaceholder = findViewById(R.id.aurora_content_area);
        mBottomPlaceholder = findViewById(R.id.aurora_bottom_area);
        mDisclaimerView = findViewById(R.id.aurora_disclaimer);

        // Moves in views that were supplied before creation; a null view keeps the layout's own
        // content.
        if (null != mTopView) {
            mTopPlaceholder.removeAllViews();
            mTopPlaceholder.addView(mTopView);
        }

        if (null != mCentralView) {
            mCentralPlaceholder.removeAllViews();
            mCentralPlaceholder.addView(mCentralView);
        }

        if (null != mBottomView) {
            mBottomPlaceholder.removeAllViews();
            mBottomPlaceholder.addView(mBottomView);
        }

        // Visibility is fixed here from the flag; a later setShowDisclaimer call only changes the
        // field.
        mDisclaimerView.setVisibility(mShowDisclaimer ? View.VISIBLE : View.GONE);

    }

    public void setResultListener(final ResultListener listener) {
        mResultListener = listener;
    }

    public void setShowDisclaimer(boolean showDisclaimer) {
        mShowDisclaimer = showDisclaimer;
    }
}
