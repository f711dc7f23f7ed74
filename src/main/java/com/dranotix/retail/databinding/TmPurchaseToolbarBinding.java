/*
 * Wraps the inflated tm_purchase_toolbar layout, whose root view is itself the Toolbar, holding
 * the title, subtitle, cart timer and the text navigation button of the purchase and checkout
 * screens.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.retail.R;

/**
 * Holds the views of the tm_purchase_toolbar layout; only bind creates it, so all five view fields
 * are non-null.
 */
public final class TmPurchaseToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView navigationView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private TmPurchaseToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView navigationView,
      @NonNull TextView subtitle, @NonNull TextView timer, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.subtitle = subtitle;
    this.timer = timer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TmPurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmPurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView attaches it only when attachToParent is
    // true, and the result always goes through bind.
    View root = inflater.inflate(R.layout.tm_purchase_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmPurchaseToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The four text views are looked up in the order navigation view, subtitle, timer, title; id
    // is set before each search, so after a break it names the first one not found.
    missingId: {
      id = R.id.navigation_view;
      TextView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is itself the Toolbar, so no lookup is needed and the toolbar field and rootView
      // end up as the same object; a root of another view type fails this cast.
      Toolbar toolbar = (Toolbar) rootView;

      return new TmPurchaseToolbarBinding((Toolbar) rootView, navigationView, subtitle, timer,
          title, toolbar);
    }
    // If only the timer is missing, id is R.id.timer and the exception text ends in id/timer, the
    // entry part of the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
