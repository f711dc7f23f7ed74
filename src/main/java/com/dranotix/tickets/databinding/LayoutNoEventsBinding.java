/*
 * Binds the empty-or-error state layout: its root, a retry button, an image and two text views.
 * bind looks each child up in turn inside a labelled block and records the id being sought before
 * each lookup. The first null breaks out of the block, and the recorded id becomes a resource name
 * in the exception. When every lookup succeeds the block returns, and the throw is never reached.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class LayoutNoEventsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnZeroRetry;

  /**
   * Same object as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final ConstraintLayout ticketsErrorView;

  @NonNull
  public final AppCompatImageView ticketsIvErrorState;

  @NonNull
  public final AppCompatTextView ticketsTvEmptyDetails;

  @NonNull
  public final AppCompatTextView ticketsTvEmptyMessage;

  public LayoutNoEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton ticketsBtnZeroRetry, @NonNull ConstraintLayout ticketsErrorView,
      @NonNull AppCompatImageView ticketsIvErrorState,
      @NonNull AppCompatTextView ticketsTvEmptyDetails,
      @NonNull AppCompatTextView ticketsTvEmptyMessage) {
    this.rootView = rootView;
    this.ticketsBtnZeroRetry = ticketsBtnZeroRetry;
    this.ticketsErrorView = ticketsErrorView;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsTvEmptyDetails = ticketsTvEmptyDetails;
    this.ticketsTvEmptyMessage = ticketsTvEmptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_no_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoEventsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.tickets_btn_zero_retry;
      AppCompatButton ticketsBtnZeroRetry = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnZeroRetry == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as the error view, so it cannot be missing.
      ConstraintLayout ticketsErrorView = (ConstraintLayout) rootView;

      id = R.id.tickets_iv_error_state;
      AppCompatImageView ticketsIvErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_tv_empty_details;
      AppCompatTextView ticketsTvEmptyDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEmptyDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_empty_message;
      AppCompatTextView ticketsTvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEmptyMessage == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new LayoutNoEventsBinding((ConstraintLayout) rootView, ticketsBtnZeroRetry,
          ticketsErrorView, ticketsIvErrorState, ticketsTvEmptyDetails, ticketsTvEmptyMessage);
    }
    // Reached only through break. For example, if the retry button is found but the image is not,
    // id still holds tickets_iv_error_state, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
