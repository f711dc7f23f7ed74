/*
 * Binds the tickets_activity_event_tickets_list layout, whose CoordinatorLayout root holds a
 * content FrameLayout and a ProgressBar. Callers get an instance either from inflate, which always
 * finishes in bind, or by calling bind on an existing view. bind fails fast with an exception
 * naming the first missing view, so every field of a returned binding is set.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsActivityEventTicketsListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout ticketsClActivityTicketsRoot;

  @NonNull
  public final FrameLayout ticketsFlTicketContent;

  @NonNull
  public final ProgressBar ticketsPbEventTicket;

  public TicketsActivityEventTicketsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout ticketsClActivityTicketsRoot,
      @NonNull FrameLayout ticketsFlTicketContent, @NonNull ProgressBar ticketsPbEventTicket) {
    this.rootView = rootView;
    // This is the same object as rootView, because bind passes the root view for both arguments.
    this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
    this.ticketsFlTicketContent = ticketsFlTicketContent;
    this.ticketsPbEventTicket = ticketsPbEventTicket;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, and adding the view is left to the next
    // step. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out, id still
    // names that view for the error built after the block.
    missingId: {
      // The root needs no lookup because it is this view, but the cast throws ClassCastException
      // if the root is some other ViewGroup type.
      CoordinatorLayout ticketsClActivityTicketsRoot = (CoordinatorLayout) rootView;

      id = R.id.tickets_fl_ticket_content;
      FrameLayout ticketsFlTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlTicketContent == null) {
        break missingId;
      }

      id = R.id.tickets_pb_event_ticket;
      ProgressBar ticketsPbEventTicket = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPbEventTicket == null) {
        break missingId;
      }

      return new TicketsActivityEventTicketsListBinding((CoordinatorLayout) rootView,
          ticketsClActivityTicketsRoot, ticketsFlTicketContent, ticketsPbEventTicket);
    }
    // The numeric id is resolved to its resource name so the exception message names the view, for
    // example one ending in id/tickets_pb_event_ticket.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
