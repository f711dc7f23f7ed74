/*
 * Binds the tickets_pod_seating_info_message layout: a seat group row of the transfer seat
 * selection (the included tickets_view_group_seat_selection_row) under a message about pod seating.
 * inflate ends in bind, which throws naming the first missing view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsPodSeatingInfoMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ticketsTvMessage;

  @NonNull
  public final TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow;

  public TicketsPodSeatingInfoMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTvMessage, @NonNull TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow) {
    this.rootView = rootView;
    this.ticketsTvMessage = ticketsTvMessage;
    this.ticketsPodSeatingInfoMessageSelectionRow = ticketsPodSeatingInfoMessageSelectionRow;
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
    int id;
    missingId: {
      id = R.id.tickets_tv_message;
      TextView ticketsTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvMessage == null) {
        break missingId;
      }

      id = R.id.tickets_pod_seating_info_message_selection_row;
      View ticketsPodSeatingInfoMessageSelectionRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPodSeatingInfoMessageSelectionRow == null) {
        break missingId;
      }
      TicketsViewGroupSeatSelectionRowBinding binding_ticketsPodSeatingInfoMessageSelectionRow = TicketsViewGroupSeatSelectionRowBinding.bind(ticketsPodSeatingInfoMessageSelectionRow);

      return new TicketsPodSeatingInfoMessageBinding((LinearLayout) rootView, ticketsTvMessage, binding_ticketsPodSeatingInfoMessageSelectionRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
