/*
 * View binding of tickets_fragment_events_list.xml, written in the style of the generated bindings beside it: the root
 * and the views the tickets code reads, looked up by id in bind().
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.dranotix.tickets.R;

/**
 * Gives the event list screen its SwipeRefreshLayout and RecyclerView as fields, under a
 * FrameLayout root.
 */
public final class TicketsFragmentEventsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, so the swipe layout is a descendant of the FrameLayout, not the
   * root itself.
   */
  @NonNull
  public final SwipeRefreshLayout ticketsSwEventList;

  @NonNull
  public final RecyclerView ticketsRvEventList;

  private TicketsFragmentEventsListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout ticketsSwEventList, @NonNull RecyclerView ticketsRvEventList) {
    this.rootView = rootView;
    this.ticketsSwEventList = ticketsSwEventList;
    this.ticketsRvEventList = ticketsRvEventList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater. When attachToParent is true, the root is added
   * with addView, which needs a non-null parent.
   */
  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding bind(@NonNull View rootView) {
    int id;
    // The swipe layout is checked before the recycler view, so a layout lacking both reports the
    // tickets_sw_event_list id.
    missingId: {
      id = R.id.tickets_sw_event_list;
      SwipeRefreshLayout ticketsSwEventList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwEventList == null) {
        break missingId;
      }

      id = R.id.tickets_rv_event_list;
      RecyclerView ticketsRvEventList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRvEventList == null) {
        break missingId;
      }

      // Casts the root to FrameLayout only after both finds succeed. A root of another type throws
      // ClassCastException here.
      return new TicketsFragmentEventsListBinding((FrameLayout) rootView, ticketsSwEventList, ticketsRvEventList);
    }
    // Turns the id that failed into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
