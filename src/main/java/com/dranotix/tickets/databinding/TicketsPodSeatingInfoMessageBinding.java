/*
 * Holds typed references into the first seat group row of the seat selection: a LinearLayout root
 * with an information message and, included below it, a seat group row bound through
 * TicketsViewGroupSeatSelectionRowBinding. bind returns a wrapper only if both children are
 * present; otherwise it throws a NullPointerException naming the missing view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Wrapper class for the view binding
 */
public final class TicketsPodSeatingInfoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow;

  @NonNull
  public final AppCompatTextView ticketsTvMessage;

  private TicketsPodSeatingInfoMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow,
      @NonNull AppCompatTextView ticketsTvMessage) {
    this.rootView = rootView;
    this.ticketsPodSeatingInfoMessageSelectionRow = ticketsPodSeatingInfoMessageSelectionRow;
    this.ticketsTvMessage = ticketsTvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_pod_seating_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    missingId: {
      id = R.id.tickets_pod_seating_info_message_selection_row;
      View ticketsPodSeatingInfoMessageSelectionRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPodSeatingInfoMessageSelectionRow == null) {
        break missingId;
      }
      TicketsViewGroupSeatSelectionRowBinding binding_ticketsPodSeatingInfoMessageSelectionRow =
          TicketsViewGroupSeatSelectionRowBinding.bind(ticketsPodSeatingInfoMessageSelectionRow);

      id = R.id.tickets_tv_message;
      AppCompatTextView ticketsTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvMessage == null) {
        break missingId;
      }

      return new TicketsPodSeatingInfoMessageBinding((LinearLayout) rootView,
          binding_ticketsPodSeatingInfoMessageSelectionRow, ticketsTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
