/*
 * Binds the tickets_activity_seat_range layout: a CoordinatorLayout root holding a ListView and a
 * MaterialToolbar. The inflate overloads create the view tree and pass it to bind. bind either
 * returns a binding with both views set or throws, naming the first view it could not find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranotix.tickets.R;

public final class TicketsActivitySeatRangeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ListView ticketsSeatList;

  @NonNull
  public final MaterialToolbar ticketsSeatRangeToolbar;

  public TicketsActivitySeatRangeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView ticketsSeatList, @NonNull MaterialToolbar ticketsSeatRangeToolbar) {
    this.rootView = rootView;
    this.ticketsSeatList = ticketsSeatList;
    this.ticketsSeatRangeToolbar = ticketsSeatRangeToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivitySeatRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivitySeatRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_activity_seat_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivitySeatRangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the missing
    // view. The list is checked before the toolbar.
    missingId: {
      id = R.id.tickets_seat_list;
      ListView ticketsSeatList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatList == null) {
        break missingId;
      }

      id = R.id.tickets_seat_range_toolbar;
      MaterialToolbar ticketsSeatRangeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatRangeToolbar == null) {
        break missingId;
      }

      // The root is cast only after both children are found, and the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new TicketsActivitySeatRangeBinding((CoordinatorLayout) rootView, ticketsSeatList,
          ticketsSeatRangeToolbar);
    }
    // Reached only by a break. The message carries the resource name of the missing id, for
    // example one ending in id/tickets_seat_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
