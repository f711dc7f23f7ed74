/*
 * Holds typed references into a seat selection row whose RelativeLayout root contains a group
 * title, a tickets count text, a RecyclerView and a nested RelativeLayout wrapper. Instances come
 * from bind, reached either directly or through inflate. bind resolves the four children in
 * declaration order and returns a wrapper only if none is missing; otherwise it throws a
 * NullPointerException carrying the missing view's resource name. Because every field is final, a
 * binding always refers to the one view tree it was built from.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Wrapper class for the view binding
 */
public final class TicketsViewGroupSeatSelectionRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView ticketsGroupTitleTv;

  /**
   * The binding only hands back the list; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView ticketsSeatSelectionRv;

  /**
   * Looked up by its own id like the other children, whereas the account switcher binding takes
   * one of its fields straight from the root.
   */
  @NonNull
  public final RelativeLayout ticketsSectionRowWrapper;

  @NonNull
  public final AppCompatTextView ticketsTicketsCountTv;

  public TicketsViewGroupSeatSelectionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView ticketsGroupTitleTv,
      @NonNull RecyclerView ticketsSeatSelectionRv,
      @NonNull RelativeLayout ticketsSectionRowWrapper,
      @NonNull AppCompatTextView ticketsTicketsCountTv) {
    this.rootView = rootView;
    this.ticketsGroupTitleTv = ticketsGroupTitleTv;
    this.ticketsSeatSelectionRv = ticketsSeatSelectionRv;
    this.ticketsSectionRowWrapper = ticketsSectionRowWrapper;
    this.ticketsTicketsCountTv = ticketsTicketsCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached even when attachToParent is true and then added once with
    // addView; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.tickets_view_group_seat_selection_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // Trace of a failure: if tickets_seat_selection_rv is absent, the title lookup succeeds, id
    // becomes the list's id, the break fires, and the wrapper and count lookups are skipped.
    missingId: {
      id = R.id.tickets_group_title_tv;
      AppCompatTextView ticketsGroupTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroupTitleTv == null) {
        break missingId;
      }

      id = R.id.tickets_seat_selection_rv;
      RecyclerView ticketsSeatSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectionRv == null) {
        break missingId;
      }

      id = R.id.tickets_section_row_wrapper;
      RelativeLayout ticketsSectionRowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSectionRowWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_count_tv;
      AppCompatTextView ticketsTicketsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsCountTv == null) {
        break missingId;
      }

      // All four children have been found by this point, so the constructor never receives a null
      // from this path.
      return new TicketsViewGroupSeatSelectionRowBinding((RelativeLayout) rootView,
          ticketsGroupTitleTv, ticketsSeatSelectionRv, ticketsSectionRowWrapper,
          ticketsTicketsCountTv);
    }
    // getResourceName gives the package:type/entry form, so the message names the exact id; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
