/*
 * View binding of tickets_fragment_events.xml, written in the style of the generated bindings beside it: the root
 * and the views the tickets code reads, looked up by id in bind().
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.dranotix.tickets.R;

/**
 * Exposes the events screen's TabLayout, its ComposeView banner and its ViewPager2 pager as
 * fields, all found once by bind.
 */
public final class TicketsFragmentEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout ticketsEventsTabLayout;

  /**
   * Within this tree a ComposeView is an ordinary Android view. bind only checks that it exists,
   * and this class sets no Compose content on it.
   */
  @NonNull
  public final ComposeView ticketsPendingAssignsBanner;

  @NonNull
  public final ViewPager2 ticketsEventsPager;

  /**
   * Private, and called only from bind after all three children have been found non-null.
   */
  private TicketsFragmentEventsBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout ticketsEventsTabLayout, @NonNull ComposeView ticketsPendingAssignsBanner, @NonNull ViewPager2 ticketsEventsPager) {
    this.rootView = rootView;
    this.ticketsEventsTabLayout = ticketsEventsTabLayout;
    this.ticketsPendingAssignsBanner = ticketsPendingAssignsBanner;
    this.ticketsEventsPager = ticketsEventsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false and adds the root afterwards only when asked. If
   * attachToParent is true and parent is null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order tab layout, banner, pager. The first one missing breaks out
    // with its id still held in id.
    missingId: {
      id = R.id.tickets_events_tab_layout;
      TabLayout ticketsEventsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_pending_assigns_banner;
      ComposeView ticketsPendingAssignsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingAssignsBanner == null) {
        break missingId;
      }

      id = R.id.tickets_events_pager;
      // findChildViewById searches below the root, so the pager must be a descendant of the root,
      // not the root itself.
      ViewPager2 ticketsEventsPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a wrong root type shows up only after
      // the three lookups have passed.
      return new TicketsFragmentEventsBinding((ConstraintLayout) rootView, ticketsEventsTabLayout, ticketsPendingAssignsBanner, ticketsEventsPager);
    }
    // Builds the message from the resource name of the first id not found, for example a name
    // ending in id/tickets_events_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
