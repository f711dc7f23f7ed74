/*
 * Wraps the inflated fragment_tm_purchase layout: the toolbar include, the progress bar and the
 * web view of the purchase screen, all direct children of a vertical LinearLayout.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.retail.R;

/**
 * Holds the views of the fragment_tm_purchase layout; built only through bind, so each field has
 * been found and is non-null.
 */
public final class FragmentTmPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TmPurchaseToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private FragmentTmPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TmPurchaseToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; addView does it only when attachToParent is true, and
    // bind runs on the root in both cases.
    View root = inflater.inflate(R.layout.fragment_tm_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a view was not found; id was set just before each search, so
    // it names the first missing one.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar gets its own binding, whose bind throws the same exception if a
      // toolbar child is missing.
      TmPurchaseToolbarBinding binding_toolbar = TmPurchaseToolbarBinding.bind(toolbar);

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new FragmentTmPurchaseBinding((LinearLayout) rootView, progressBar, binding_toolbar,
          webView);
    }
    // With the web view missing, for example, id is R.id.web_view and the message ends in
    // id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
