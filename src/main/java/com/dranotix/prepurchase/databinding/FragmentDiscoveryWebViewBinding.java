/*
 * Declares the data-binding class for the discovery web view fragment layout, exposing its app
 * bar, toolbar, progress bar, coordinator content and four included layouts as nested bindings.
 * Being abstract and a ViewDataBinding, it is obtained through the static inflate and bind
 * methods, which pass the layout ID and a binding component to the ViewDataBinding entry points.
 * The overloads without a component use DataBindingUtil's default component; the ones that take a
 * component are deprecated.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.prepurchase.R;

public abstract class FragmentDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested bindings such as this one expose the included layout's own typed views, for example
   * collapsingHero.tvHeroTitle.
   */
  @NonNull
  public final CollapsingHeroLayoutBinding collapsingHero;

  @NonNull
  public final CountryPickerLayoutBinding countryPickerLayout;

  @NonNull
  public final DiscoveryWebviewLayoutBinding discoveryLayout;

  @NonNull
  public final GlobalDetailToolbarLayoutBinding globalDetailLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final CountryPickerPersistentBottomSheetBinding persistentBottomSheetLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarPrepurchase;

  /**
   * The first three parameters go unchanged to the ViewDataBinding constructor; the rest are
   * stored as public final fields.
   */
  public FragmentDiscoveryWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingHeroLayoutBinding collapsingHero,
      CountryPickerLayoutBinding countryPickerLayout, DiscoveryWebviewLayoutBinding discoveryLayout,
      GlobalDetailToolbarLayoutBinding globalDetailLayout, CoordinatorLayout mainContent,
      CountryPickerPersistentBottomSheetBinding persistentBottomSheetLayout,
      ProgressBar progressBar, Toolbar toolbarPrepurchase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingHero = collapsingHero;
    this.countryPickerLayout = countryPickerLayout;
    this.discoveryLayout = discoveryLayout;
    this.globalDetailLayout = globalDetailLayout;
    this.mainContent = mainContent;
    this.persistentBottomSheetLayout = persistentBottomSheetLayout;
    this.progressBar = progressBar;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_discovery_web_view into root, attaching it when
    // attachToRoot is true, and returns the binding for that layout.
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
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<FragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_discovery_web_view, null, false, component);
  }

  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind with this layout's ID and casts its result to
    // this type.
    return (FragmentDiscoveryWebViewBinding)bind(component, view, R.layout.fragment_discovery_web_view);
  }
}
