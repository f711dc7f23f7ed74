/*
 * Holds typed, final references to the views of the tickets_activity_event_tickets layout: a
 * CoordinatorLayout root holding a fragment container, a ViewPager2 with a TabLayout, and a
 * MaterialToolbar. Both inflate overloads end in bind, and bind can also be called on a view tree
 * that already exists. bind looks up every required child by id in a fixed order and throws on the
 * first one that is absent, so an instance is only ever built with every field filled. The
 * constructor just stores what bind found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.R;

public final class TicketsActivityEventTicketsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout ticketsClActivityTicketsRoot;

  @NonNull
  public final FragmentContainerView ticketsFragmentContainerView;

  @NonNull
  public final ViewPager2 ticketsListPager;

  @NonNull
  public final TabLayout ticketsListTabLayout;

  @NonNull
  public final MaterialToolbar ticketsTbEventTickets;

  public TicketsActivityEventTicketsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout ticketsClActivityTicketsRoot,
      @NonNull FragmentContainerView ticketsFragmentContainerView,
      @NonNull ViewPager2 ticketsListPager, @NonNull TabLayout ticketsListTabLayout,
      @NonNull MaterialToolbar ticketsTbEventTickets) {
    this.rootView = rootView;
    this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
    this.ticketsFragmentContainerView = ticketsFragmentContainerView;
    this.ticketsListPager = ticketsListPager;
    this.ticketsListTabLayout = ticketsListTabLayout;
    this.ticketsTbEventTickets = ticketsTbEventTickets;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityEventTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view yet. The view is added below only when attachToParent is true, and in that
    // case a null parent fails at addView.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id holding the view that was not found. Lookups stop at the first miss, so only that
    // one view is reported.
    missingId: {
      // No search is needed for this view because it is the root itself. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout ticketsClActivityTicketsRoot = (CoordinatorLayout) rootView;

      id = R.id.tickets_fragment_container_view;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of taking the missing-view path.
      FragmentContainerView ticketsFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.tickets_list_pager;
      ViewPager2 ticketsListPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListPager == null) {
        break missingId;
      }

      id = R.id.tickets_list_tab_layout;
      TabLayout ticketsListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_tb_event_tickets;
      MaterialToolbar ticketsTbEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbEventTickets == null) {
        break missingId;
      }

      return new TicketsActivityEventTicketsBinding((CoordinatorLayout) rootView,
          ticketsClActivityTicketsRoot, ticketsFragmentContainerView, ticketsListPager,
          ticketsListTabLayout, ticketsTbEventTickets);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable name,
    // so a missing pager yields a message ending in id/tickets_list_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
