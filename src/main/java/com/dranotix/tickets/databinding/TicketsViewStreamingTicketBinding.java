/*
 * Binds a streaming ticket layout: a ConstraintLayout root with a details button, a watch live
 * stream button and a title text view. inflate creates the tree and defers to bind, which finds
 * the three children in order and constructs the wrapper only when all exist. A missing child ends
 * the lookup and raises a NullPointerException carrying its resource name.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Wrapper class for the view binding
 */
public final class TicketsViewStreamingTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button ticketsBtnDetails;

  @NonNull
  public final Button ticketsBtnWatchLiveStream;

  @NonNull
  public final TextView ticketsTvTitle;

  public TicketsViewStreamingTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ticketsBtnDetails, @NonNull Button ticketsBtnWatchLiveStream,
      @NonNull TextView ticketsTvTitle) {
    this.rootView = rootView;
    this.ticketsBtnDetails = ticketsBtnDetails;
    this.ticketsBtnWatchLiveStream = ticketsBtnWatchLiveStream;
    this.ticketsTvTitle = ticketsTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewStreamingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; attaching, when requested, is done
   * by addView and needs a non-null parent.
   */
  @NonNull
  public static TicketsViewStreamingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_streaming_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewStreamingTicketBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    missingId: {
      // The tickets_btn_details id is also resolved by the timer variant's binding; each bind
      // searches only beneath its own root, so the shared id does not mix the two layouts.
      id = R.id.tickets_btn_details;
      Button ticketsBtnDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDetails == null) {
        break missingId;
      }

      // If the details button is found but this one is not, the message names
      // tickets_btn_watch_live_stream and the title is never searched.
      id = R.id.tickets_btn_watch_live_stream;
      Button ticketsBtnWatchLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnWatchLiveStream == null) {
        break missingId;
      }

      id = R.id.tickets_tv_title;
      TextView ticketsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // lookups have passed.
      return new TicketsViewStreamingTicketBinding((ConstraintLayout) rootView, ticketsBtnDetails,
          ticketsBtnWatchLiveStream, ticketsTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
