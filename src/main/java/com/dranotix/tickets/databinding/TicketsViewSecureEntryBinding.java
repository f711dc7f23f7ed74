/*
 * Binds a secure entry layout: a ConstraintLayout root holding two save buttons, a message text
 * view and a SecureEntryView. Both inflate overloads delegate to bind, which looks the four
 * children up in a fixed order. It builds the wrapper only when every one is found and otherwise
 * throws a NullPointerException naming the first missing id. Because all four are required, a
 * layout that omits either button cannot be bound by this class.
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

import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.R;

/**
 * Wrapper class for the view binding
 */
public final class TicketsViewSecureEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Required by bind just like the other children; the layout must contain this id even if a
   * caller keeps the button hidden.
   */
  @NonNull
  public final Button ticketsBtnSaveToAndroidPay;

  @NonNull
  public final Button ticketsBtnSaveToGoogleWallet;

  @NonNull
  public final TextView ticketsSecureEntryNullMessage;

  /**
   * findChildViewById is generic and returns its result through an unchecked cast, so a view of
   * another type under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SecureEntryView ticketsSecureEntryView;

  public TicketsViewSecureEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ticketsBtnSaveToAndroidPay, @NonNull Button ticketsBtnSaveToGoogleWallet,
      @NonNull TextView ticketsSecureEntryNullMessage,
      @NonNull SecureEntryView ticketsSecureEntryView) {
    this.rootView = rootView;
    this.ticketsBtnSaveToAndroidPay = ticketsBtnSaveToAndroidPay;
    this.ticketsBtnSaveToGoogleWallet = ticketsBtnSaveToGoogleWallet;
    this.ticketsSecureEntryNullMessage = ticketsSecureEntryNullMessage;
    this.ticketsSecureEntryView = ticketsSecureEntryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.tickets_view_secure_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSecureEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // The buttons are resolved before the message and the SecureEntryView, so when several are
    // absent the message names the earliest one in this order.
    missingId: {
      id = R.id.tickets_btn_save_to_android_pay;
      Button ticketsBtnSaveToAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToAndroidPay == null) {
        break missingId;
      }

      id = R.id.tickets_btn_save_to_google_wallet;
      Button ticketsBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.tickets_secure_entry_null_message;
      TextView ticketsSecureEntryNullMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryNullMessage == null) {
        break missingId;
      }

      id = R.id.tickets_secure_entry_view;
      SecureEntryView ticketsSecureEntryView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed.
      return new TicketsViewSecureEntryBinding((ConstraintLayout) rootView,
          ticketsBtnSaveToAndroidPay, ticketsBtnSaveToGoogleWallet, ticketsSecureEntryNullMessage,
          ticketsSecureEntryView);
    }
    // Only a failed lookup reaches this line, so id always names a view that this layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
