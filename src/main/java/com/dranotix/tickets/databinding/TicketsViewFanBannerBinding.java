/*
 * Wraps an inflated fan banner layout, exposing its LinearLayout root plus a close button, an icon
 * and a text view as final fields. Both inflate overloads end in bind, and callers can also call
 * bind directly on an existing tree. bind resolves the three children in a fixed order and builds
 * the wrapper only when all are present; the first missing one aborts with a NullPointerException
 * naming its resource.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Wrapper class for the view binding
 */
public final class TicketsViewFanBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ticketsFanBannerClose;

  @NonNull
  public final ImageView ticketsFanBannerIcon;

  @NonNull
  public final TextView ticketsFanBannerText;

  public TicketsViewFanBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ticketsFanBannerClose, @NonNull ImageView ticketsFanBannerIcon,
      @NonNull TextView ticketsFanBannerText) {
    this.rootView = rootView;
    this.ticketsFanBannerClose = ticketsFanBannerClose;
    this.ticketsFanBannerIcon = ticketsFanBannerIcon;
    this.ticketsFanBannerText = ticketsFanBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewFanBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that suit it, while
   * attach is always false; the explicit addView below does the attaching, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static TicketsViewFanBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_fan_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewFanBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // The first null breaks out at once. For example, if the icon is absent, the close button is
    // found, id is then set to tickets_fan_banner_icon, the break fires, and the text view is
    // never searched.
    missingId: {
      id = R.id.tickets_fan_banner_close;
      ImageButton ticketsFanBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerClose == null) {
        break missingId;
      }

      id = R.id.tickets_fan_banner_icon;
      ImageView ticketsFanBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerIcon == null) {
        break missingId;
      }

      id = R.id.tickets_fan_banner_text;
      TextView ticketsFanBannerText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerText == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root of another type fails here
      // with ClassCastException, not with the missing-view message.
      return new TicketsViewFanBannerBinding((LinearLayout) rootView, ticketsFanBannerClose,
          ticketsFanBannerIcon, ticketsFanBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
