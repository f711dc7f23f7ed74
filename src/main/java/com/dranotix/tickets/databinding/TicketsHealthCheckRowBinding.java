/*
 * Binds the tickets_health_check_row layout: the event's health check notice on the tickets
 * screen, with its icon, summary and the more-info link. inflate ends in bind, which throws naming
 * the first missing view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Wraps the health check row. bind() either finds all three child views or throws, so no field of
 * a built instance is null.
 */
public final class TicketsHealthCheckRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView healthCheckMoreInfo;

  @NonNull
  public final TextView healthCheckRequired;

  @NonNull
  public final ImageView redCross;

  public TicketsHealthCheckRowBinding(@NonNull LinearLayout rootView, @NonNull TextView healthCheckMoreInfo, @NonNull TextView healthCheckRequired, @NonNull ImageView redCross) {
    this.rootView = rootView;
    this.healthCheckMoreInfo = healthCheckMoreInfo;
    this.healthCheckRequired = healthCheckRequired;
    this.redCross = redCross;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHealthCheckRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the row's root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHealthCheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. Attaching is done by hand below, so
    // bind() is handed the row's root and not the parent.
    View root = inflater.inflate(R.layout.tickets_health_check_row, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsHealthCheckRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order more-info, required, red cross. The first absent view ends the
    // block with id still set to it, and later views are not tried.
    missingId: {
      id = R.id.health_check_more_info;
      TextView healthCheckMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckMoreInfo == null) {
        break missingId;
      }

      id = R.id.health_check_required;
      TextView healthCheckRequired = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckRequired == null) {
        break missingId;
      }

      id = R.id.red_cross;
      ImageView redCross = ViewBindings.findChildViewById(rootView, id);
      if (redCross == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new TicketsHealthCheckRowBinding((LinearLayout) rootView, healthCheckMoreInfo, healthCheckRequired, redCross);
    }
    // Resolves the id left by the failed lookup, e.g. ending in id/red_cross, into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
