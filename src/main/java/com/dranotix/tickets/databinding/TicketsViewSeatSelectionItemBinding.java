/*
 * Wraps a seat selection item whose CardView root holds a checkbox and a seat number text view.
 * Both inflate overloads end in bind, which requires both children and throws a
 * NullPointerException naming the first one missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Wrapper class for the view binding
 */
public final class TicketsViewSeatSelectionItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatCheckBox ticketsSeatSelectedChb;

  @NonNull
  public final AppCompatTextView ticketsTvSpecificSeatNumber;

  public TicketsViewSeatSelectionItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox ticketsSeatSelectedChb,
      @NonNull AppCompatTextView ticketsTvSpecificSeatNumber) {
    this.rootView = rootView;
    this.ticketsSeatSelectedChb = ticketsSeatSelectedChb;
    this.ticketsTvSpecificSeatNumber = ticketsTvSpecificSeatNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The card is inflated with parent only for its layout params, and is attached by addView only
   * when asked, which then needs a non-null parent.
   */
  @NonNull
  public static TicketsViewSeatSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_seat_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // The checkbox is checked first; if both children are absent, only the checkbox id appears in
    // the message.
    missingId: {
      id = R.id.tickets_seat_selected_chb;
      AppCompatCheckBox ticketsSeatSelectedChb = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectedChb == null) {
        break missingId;
      }

      id = R.id.tickets_tv_specific_seat_number;
      AppCompatTextView ticketsTvSpecificSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSpecificSeatNumber == null) {
        break missingId;
      }

      // The CardView cast happens after both lookups, so a root of another type gives
      // ClassCastException rather than the missing-view error.
      return new TicketsViewSeatSelectionItemBinding((CardView) rootView, ticketsSeatSelectedChb,
          ticketsTvSpecificSeatNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
