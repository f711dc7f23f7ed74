/*
 * Binds the discovery web view layout, a ConstraintLayout root, also exposed as mainLayout,
 * holding a TMDiscoveryWebView, a header view and a transparent background view. Callers get an
 * instance from an inflate overload or by passing an existing root to bind. bind looks each child
 * up by ID and throws a NullPointerException naming the first that is absent.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;
import com.dranotix.prepurchase.TMDiscoveryWebView;

public final class DiscoveryWebviewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view found under discovery_web_view must be a TMDiscoveryWebView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TMDiscoveryWebView discoveryWebView;

  @NonNull
  public final View iccpHomePageHeaderView;

  /**
   * Same object as rootView, produced by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final View transparentBackground;

  public DiscoveryWebviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TMDiscoveryWebView discoveryWebView, @NonNull View iccpHomePageHeaderView,
      @NonNull ConstraintLayout mainLayout, @NonNull View transparentBackground) {
    this.rootView = rootView;
    this.discoveryWebView = discoveryWebView;
    this.iccpHomePageHeaderView = iccpHomePageHeaderView;
    this.mainLayout = mainLayout;
    this.transparentBackground = transparentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discovery_webview_layout, parent, false);
    // Setting attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // For example, if only transparent_background is missing, the first two lookups succeed, id
    // ends as R.id.transparent_background and the throw names it.
    missingId: {
      id = R.id.discovery_web_view;
      TMDiscoveryWebView discoveryWebView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryWebView == null) {
        break missingId;
      }

      id = R.id.iccp_home_page_header_view;
      View iccpHomePageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (iccpHomePageHeaderView == null) {
        break missingId;
      }

      // Placed between lookups without assigning id, so it never affects which ID a later break
      // reports.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.transparent_background;
      View transparentBackground = ViewBindings.findChildViewById(rootView, id);
      if (transparentBackground == null) {
        break missingId;
      }

      return new DiscoveryWebviewLayoutBinding((ConstraintLayout) rootView, discoveryWebView,
          iccpHomePageHeaderView, mainLayout, transparentBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
