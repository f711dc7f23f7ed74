/*
 * View binding of tickets_fragment_cancel_dialog (written in the style of the generated bindings beside it): the root
 * and the views the transfer screens use, looked up by id; a missing view names its id in the
 * exception.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Gives the cancel dialog's code its two buttons as fields. Instances come only from inflate or
 * bind, because the constructor is private.
 */
public final class TicketsFragmentCancelDialogBinding implements ViewBinding {
  /**
   * The LinearLayout root. bind casts the given view to this type, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnCancel;

  @NonNull
  public final AppCompatButton ticketsBtnOkay;

  /**
   * Called only from bind, once both buttons have been found.
   */
  private TicketsFragmentCancelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton ticketsBtnCancel,
      @NonNull AppCompatButton ticketsBtnOkay) {
    this.rootView = rootView;
    this.ticketsBtnCancel = ticketsBtnCancel;
    this.ticketsBtnOkay = ticketsBtnOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand when attachToParent is true. In
   * that case parent must not be null, or addView throws.
   */
  @NonNull
  public static TicketsFragmentCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentCancelDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so the break leaves the failing id for the message below.
    // Cancel is checked first, so if both buttons are absent the cancel id is the one named.
    missingId: {
      id = R.id.tickets_btn_cancel;
      AppCompatButton ticketsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancel == null) {
        break missingId;
      }

      id = R.id.tickets_btn_okay;
      AppCompatButton ticketsBtnOkay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOkay == null) {
        break missingId;
      }

      // The root cast comes last, after both lookups, so a missing button is reported even when
      // the root type is also wrong.
      return new TicketsFragmentCancelDialogBinding((LinearLayout) rootView, ticketsBtnCancel, ticketsBtnOkay);
    }
    // Converts the id to its resource name for the exception text, for example a name ending in
    // id/tickets_btn_okay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
