/*
 * Binds an account switcher item layout, exposing its LinearLayout root, a background layout, a
 * default label, a name wrapper and two selector images as final fields. inflate builds the view
 * tree and delegates to bind, which resolves four children by id in a fixed order. It then
 * constructs the wrapper, or throws a NullPointerException naming the first child it could not
 * find. The background field is never looked up by id; bind fills it from the root, so it and
 * rootView always hold one and the same view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Wrapper class for the view binding
 */
public final class TicketsViewItemAccountSwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView when built by bind, so background, padding or visibility
   * changes made through either field affect a single view.
   */
  @NonNull
  public final LinearLayout ticketsAccountSwitchBackground;

  @NonNull
  public final AppCompatTextView ticketsAccountSwitchDefault;

  @NonNull
  public final LinearLayout ticketsAccountSwitchNameWrapper;

  @NonNull
  public final ImageView ticketsSwitchAccountSelectorImageArchtics;

  @NonNull
  public final ImageView ticketsSwitchAccountSelectorImageHost;

  /**
   * Arguments are stored as given without checks; a caller using this constructor directly must
   * pass the root for ticketsAccountSwitchBackground to keep the aliasing that bind provides.
   */
  public TicketsViewItemAccountSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ticketsAccountSwitchBackground,
      @NonNull AppCompatTextView ticketsAccountSwitchDefault,
      @NonNull LinearLayout ticketsAccountSwitchNameWrapper,
      @NonNull ImageView ticketsSwitchAccountSelectorImageArchtics,
      @NonNull ImageView ticketsSwitchAccountSelectorImageHost) {
    this.rootView = rootView;
    this.ticketsAccountSwitchBackground = ticketsAccountSwitchBackground;
    this.ticketsAccountSwitchDefault = ticketsAccountSwitchDefault;
    this.ticketsAccountSwitchNameWrapper = ticketsAccountSwitchNameWrapper;
    this.ticketsSwitchAccountSelectorImageArchtics = ticketsSwitchAccountSelectorImageArchtics;
    this.ticketsSwitchAccountSelectorImageHost = ticketsSwitchAccountSelectorImageHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewItemAccountSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is never attached by the inflater itself; when attachToParent is true the row is
   * added with addView, which needs a non-null parent.
   */
  @NonNull
  public static TicketsViewItemAccountSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_item_account_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewItemAccountSwitcherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    missingId: {
      // The root layout itself serves as the background view.
      LinearLayout ticketsAccountSwitchBackground = (LinearLayout) rootView;
      id = R.id.tickets_account_switch_default;
      AppCompatTextView ticketsAccountSwitchDefault = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSwitchDefault == null) {
        break missingId;
      }

      id = R.id.tickets_account_switch_name_wrapper;
      LinearLayout ticketsAccountSwitchNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSwitchNameWrapper == null) {
        break missingId;
      }

      // If both selector images are missing, only this first one's id reaches the message, because
      // the block exits on the first null.
      id = R.id.tickets_switch_account_selector_image_archtics;
      ImageView ticketsSwitchAccountSelectorImageArchtics = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageArchtics == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_image_host;
      ImageView ticketsSwitchAccountSelectorImageHost = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageHost == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the root and once as the background
      // field.
      return new TicketsViewItemAccountSwitcherBinding((LinearLayout) rootView,
          ticketsAccountSwitchBackground, ticketsAccountSwitchDefault, ticketsAccountSwitchNameWrapper, ticketsSwitchAccountSelectorImageArchtics, ticketsSwitchAccountSelectorImageHost);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
