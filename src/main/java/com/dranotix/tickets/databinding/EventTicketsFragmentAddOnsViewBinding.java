/*
 * Binds the add-ons layout. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and then hands off to bind. bind looks up the single WebView under the root
 * and wraps the root and the WebView in the binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class EventTicketsFragmentAddOnsViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView ticketsAddOnsWebview;

  public EventTicketsFragmentAddOnsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView ticketsAddOnsWebview) {
    this.rootView = rootView;
    this.ticketsAddOnsWebview = ticketsAddOnsWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false supplies layout params without attaching. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.event_tickets_fragment_add_ons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding bind(@NonNull View rootView) {
    WebView ticketsAddOnsWebview = ViewBindings.findChildViewById(rootView, R.id.tickets_add_ons_webview);
    // A missing WebView ends in an exception that names the id's resource, instead of a partial
    // binding.
    if (ticketsAddOnsWebview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tickets_add_ons_webview)));
    }

    // The cast requires the view passed to bind to be a ConstraintLayout.
    return new EventTicketsFragmentAddOnsViewBinding((ConstraintLayout) rootView,
        ticketsAddOnsWebview);
  }
}
