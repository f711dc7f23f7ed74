/*
 * TabLayout that listens to its own tab events. createTabs adds one white, centered 16sp TextView
 * tab per label. Selecting a tab switches its text to bold, and unselecting switches it back to
 * regular. Both selection and reselection are forwarded to a single NavigationListener.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.R;

/**
 * It is the top Navigation bar.
 * <p>
 * Navigate between different tabs, one tab per given title.
 * <p>
 * Tab changes are reported through the {@link NavigationListener} interface.
 */

public final class TmxTabNavigationView extends TabLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Created once per view and shared by every tab; onTabSelected and onTabUnselected swap
     * between these two.
     */
    public Typeface boldTypeFace = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    public Typeface regularTypeFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    public NavigationListener tabNavigationListener;

    public TmxTabNavigationView(Context context) {
        this(context, null);
    }

    public TmxTabNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmxTabNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnTabSelectedListener(this);
    }

    /**
     * Appends to any existing tabs rather than replacing them. TabLayout selects the first tab
     * added to an empty layout, so that tab is bolded and reported immediately. The listener is
     * notified only if it is already set.
     */
    public void createTabs(String[] tabLabels) {
        for (String label : tabLabels) {
            TextView tv = new TextView(getContext());
            tv.setTextColor(this.getResources().getColor(R.color.tickets_white));
            tv.setTypeface(regularTypeFace);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setContentDescription(label);
            tv.setText(label);

            addTab(this.newTab().setCustomView(tv));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Typeface changes apply only to tabs whose custom view is a TextView, as createTabs
        // makes; other tabs still reach the listener.
        if (tab.getCustomView() instanceof TextView) {
            TextView tabView = (TextView) tab.getCustomView();
            tabView.setTypeface(boldTypeFace);
        }
        if (tabNavigationListener != null) {
            tabNavigationListener.onTabChanged(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() instanceof TextView) {
            TextView tabView = (TextView) tab.getCustomView();
            tabView.setTypeface(regularTypeFace);
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab is reported through the same callback as a change, so listeners cannot
        // tell the two apart.
        if (tabNavigationListener != null) {
            tabNavigationListener.onTabChanged(tab);
        }
    }

    public interface NavigationListener {
        void onTabChanged(TabLayout.Tab tab);
    }

    public void setTabNavigationListener(NavigationListener tabNavigationListener) {
        this.tabNavigationListener = tabNavigationListener;
    }
}
