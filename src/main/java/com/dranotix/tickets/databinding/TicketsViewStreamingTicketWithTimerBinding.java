/*
 * Binds the timer variant of the streaming ticket layout: a ConstraintLayout root with a details
 * button and a CountdownTimerView, and no title or watch button fields. As in the other bindings,
 * both inflate overloads end in bind. bind requires both children and throws a
 * NullPointerException naming the first one missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.dranotix.tickets.event_tickets.CountdownTimerView;

/**
 * Wrapper class for the view binding
 */
public final class TicketsViewStreamingTicketWithTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button ticketsBtnDetails;

  @NonNull
  public final CountdownTimerView ticketsCdtWatchOn;

  public TicketsViewStreamingTicketWithTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ticketsBtnDetails, @NonNull CountdownTimerView ticketsCdtWatchOn) {
    this.rootView = rootView;
    this.ticketsBtnDetails = ticketsBtnDetails;
    this.ticketsCdtWatchOn = ticketsCdtWatchOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewStreamingTicketWithTimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and never attached; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewStreamingTicketWithTimerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_streaming_ticket_with_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewStreamingTicketWithTimerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    missingId: {
      // Same id resource as the details button in the plain streaming ticket binding; the search
      // is confined to this rootView.
      id = R.id.tickets_btn_details;
      Button ticketsBtnDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDetails == null) {
        break missingId;
      }

      // findChildViewById returns the CountdownTimerView through an unchecked generic cast, so a
      // different view type under this id fails with ClassCastException at this assignment.
      id = R.id.tickets_cdt_watch_on;
      CountdownTimerView ticketsCdtWatchOn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCdtWatchOn == null) {
        break missingId;
      }

      // Reached only when both children are non-null, so the constructor always receives found
      // views from this path.
      return new TicketsViewStreamingTicketWithTimerBinding((ConstraintLayout) rootView,
          ticketsBtnDetails, ticketsCdtWatchOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
