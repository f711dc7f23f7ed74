/*
 * Pager adapter that builds one TmxSingleTicketView page per ticket of an event from its own copy
 * of the ticket list. swapData replaces that list. Because getItemPosition always reports
 * POSITION_NONE, every page is then recreated with fresh arguments. The loading flag goes into
 * page arguments when a page is created, and is also broadcast locally when it changes.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to class that work as adapter for the event ViewPager;
 */
public class TmxTicketsPagerAdapter extends FragmentStatePagerAdapter {
    public TmxEventListModel.EventInfo mEventInfo;
    public List<TmxEventTicketsResponseBody.EventTicket> mTicketsInfo;
    public boolean mIsLoading;

    public TmxTicketsPagerAdapter(FragmentManager fm, List<TmxEventTicketsResponseBody.EventTicket> tickets, TmxEventListModel.EventInfo eventInfo, boolean isLoading) {
        // Only the visible page fragment is moved to RESUMED; off-screen pages stop at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Copied so later changes to the caller's list do not reach the pages; tickets must be
        // non-null.
        this.mTicketsInfo = new ArrayList<>();
        this.mTicketsInfo.addAll(tickets);
        this.mEventInfo = eventInfo;
        this.mIsLoading = isLoading;
    }

    public void swapData(List<TmxEventTicketsResponseBody.EventTicket> newData) {
        Log.d("CompareLists", " Lists are the same: " + newData.equals(mTicketsInfo));
        // Refills the same list instance, then notifyDataSetChanged rebuilds all pages through
        // getItemPosition.
        this.mTicketsInfo.clear();
        this.mTicketsInfo.addAll(newData);
        this.notifyDataSetChanged();
    }

    public void setTicketsLoading(boolean isLoading, Context context) {
        // Only pages created after this call see the new flag through getItem; the
        // is_loading_action broadcast is how existing pages can be told.
        this.mIsLoading = isLoading;
        Intent isLoadingIntent = new Intent("is_loading_action");
        isLoadingIntent.putExtra("is_loading", isLoading);
        LocalBroadcastManager.getInstance(context).sendBroadcast(isLoadingIntent);
    }

    /**
     * Returns page position depending on available count which page to render
     *
     * @param position the position index given a rendered ViewPager pager view.
     * @return the Fragment page to be rendered.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("page_position", position);
        args.putSerializable("ticket_info_object_key", mTicketsInfo.get(position));
        args.putBoolean("is_loading", mIsLoading);
        args.putParcelable("selected_event", mEventInfo);
        return TmxSingleTicketView.newInstance(args);
    }

    /**
     * Return the count of available event tickets for view pages rendering
     */
    @Override
    public int getCount() {
        return (mTicketsInfo != null && mTicketsInfo.size() > 0) ? mTicketsInfo.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Always NONE, so ViewPager discards and recreates every page on notifyDataSetChanged
        // instead of keeping fragments built from old data.
        return POSITION_NONE;
    }


    @Override
    public float getPageWidth(int position) {
        return 1f;
    }


}
