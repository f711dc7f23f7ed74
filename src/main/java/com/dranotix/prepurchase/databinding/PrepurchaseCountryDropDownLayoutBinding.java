/*
 * Data-binding class of the country drop-down layout: the list of markets.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.prepurchase.R;

/**
 * Abstract: instances are of a subclass such as PrepurchaseCountryDropDownLayoutBindingImpl,
 * created through the static inflate and bind methods.
 */
public abstract class PrepurchaseCountryDropDownLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0, together with the list view taken from its mapped views.
   */
  protected PrepurchaseCountryDropDownLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PrepurchaseCountryDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument form with the default DataBindingComponent held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through DataBindingUtil and casts the binding it
    // creates to this type.
    return ViewDataBinding.<PrepurchaseCountryDropDownLayoutBinding>inflateInternal(inflater, R.layout.prepurchase_country_drop_down_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PrepurchaseCountryDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrepurchaseCountryDropDownLayoutBinding>inflateInternal(inflater, R.layout.prepurchase_country_drop_down_layout, null, false, component);
  }

  public static PrepurchaseCountryDropDownLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the view really holds this
    // layout.
    return (PrepurchaseCountryDropDownLayoutBinding)bind(component, view, R.layout.prepurchase_country_drop_down_layout);
  }
}
