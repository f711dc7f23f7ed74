/*
 * Gives typed access to the five views of the fragment_discovery_web_view layout and builds that
 * binding either by inflating the layout or by attaching to a view that is already inflated. Every
 * inflate and bind overload ends in the data binding library with the same layout resource, so the
 * library picks the concrete class; the shorter overloads only fill in the default binding
 * component and, for inflate(inflater), a null parent that is not attached.
 */
package com.dranotix.mobile.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.discovery.DiscoveryWebView;
import com.dranotix.mobile.discovery.R;

public abstract class FragmentDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final DiscoveryWebView discoveryWebView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the views handed in by the subclass once; the fields are final, so they stay fixed for
   * the life of the binding.
   */
  public FragmentDiscoveryWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DiscoveryWebView discoveryWebView, CoordinatorLayout mainContent, ProgressBar progressBar,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoveryWebView = discoveryWebView;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource passed here must belong to this class, because the library's result is
    // returned as FragmentDiscoveryWebViewBinding.
    return ViewDataBinding.<FragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_discovery_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_discovery_web_view, null, false, component);
  }

  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds if the view was inflated from fragment_discovery_web_view.
    return (FragmentDiscoveryWebViewBinding)bind(component, view, R.layout.fragment_discovery_web_view);
  }
}
