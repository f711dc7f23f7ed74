package com.dranotix.tickets.customui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.RequiresApi;

/**
 * ListView that caps its own height at maxHeight when that value is positive. It does this by
 * rewriting the height measure spec before the normal ListView measurement runs. With maxHeight at
 * zero or below, it measures exactly like a ListView.
 */
public class LimitedListView extends ListView {

    public int maxHeight;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LimitedListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LimitedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LimitedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY stays exact but no larger than the cap, and AT_MOST keeps the smaller bound.
        // UNSPECIFIED becomes AT_MOST maxHeight, so a short list can still shrink. Example:
        // maxHeight 300 with a parent offer of AT_MOST 500 measures with AT_MOST 300.
        if (maxHeight > 0) {
            int givenHeight = MeasureSpec.getSize(heightMeasureSpec);
            int measureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int height;
            switch (measureSpecMode) {
                case MeasureSpec.EXACTLY:
                    height = Math.min(givenHeight, maxHeight);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    height = maxHeight;
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.AT_MOST:
                    height = Math.min(givenHeight, maxHeight);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the value; it takes effect on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
