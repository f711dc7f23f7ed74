/*
 * Binds the tickets_popup_window layout, the tooltip shown once above the send button: title,
 * description and a close button. inflate ends in bind, which throws naming the first missing
 * view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Wraps the popup's LinearLayout root, close button, title and description. bind() builds it only
 * when all three children exist.
 */
public final class TicketsPopupWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ticketsBtnClose;

  @NonNull
  public final TextView ticketsTvPopupTitle;

  @NonNull
  public final TextView ticketsTvPopupDescription;

  public TicketsPopupWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ticketsBtnClose, @NonNull TextView ticketsTvPopupTitle, @NonNull TextView ticketsTvPopupDescription) {
    this.rootView = rootView;
    this.ticketsBtnClose = ticketsBtnClose;
    this.ticketsTvPopupTitle = ticketsTvPopupTitle;
    this.ticketsTvPopupDescription = ticketsTvPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params. The separate addView below
    // keeps bind() working on the inflated root.
    View root = inflater.inflate(R.layout.tickets_popup_window, parent, false);
    // attachToParent set to true assumes a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: close button, then title, then description. If the title is missing, the
    // close button has already been found, id holds R.id.tickets_tv_popup_title, and the
    // description is never looked up.
    missingId: {
      id = R.id.tickets_btn_close;
      ImageButton ticketsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_title;
      TextView ticketsTvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_description;
      TextView ticketsTvPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise a ClassCastException replaces the
      // missing-view error.
      return new TicketsPopupWindowBinding((LinearLayout) rootView, ticketsBtnClose, ticketsTvPopupTitle, ticketsTvPopupDescription);
    }
    // The full resource name of the last id tried goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
