/*
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem,
 * as the ticket access screen does when its tabs select the barcode or voucher page.
 */
package com.dranotix.tickets.customui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TmxSwipeControlViewPager extends ViewPager {
    /**
     * Swiping is on until setCanScroll(false).
     */
    public boolean canScroll = true;

    public TmxSwipeControlViewPager(Context context) {
        super(context);
    }

    public TmxSwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
