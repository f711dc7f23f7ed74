/*
 * Data-binding class of one market row of the country drop-down: check mark, flag and name.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.prepurchase.R;

/**
 * Abstract: instances are of a subclass such as PrepurchaseItemDropDownBindingImpl, created
 * through the static inflate and bind methods.
 */
public abstract class PrepurchaseItemDropDownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tv1;

  /**
   * The subclass passes zero observable fields and the three views from its mapped slots: two
   * ImageViews and a TextView.
   */
  protected PrepurchaseItemDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tv1 = tv1;
  }

  @NonNull
  public static PrepurchaseItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepurchaseItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates prepurchase_item_drop_down through DataBindingUtil and casts the
    // resulting binding to this type; with attachToRoot true, the row is added to root.
    return ViewDataBinding.<PrepurchaseItemDropDownBinding>inflateInternal(inflater, R.layout.prepurchase_item_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static PrepurchaseItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepurchaseItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row comes back detached and without container layout
    // params.
    return ViewDataBinding.<PrepurchaseItemDropDownBinding>inflateInternal(inflater, R.layout.prepurchase_item_drop_down, null, false, component);
  }

  public static PrepurchaseItemDropDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepurchaseItemDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a row view already inflated from this layout; the cast assumes the view holds this
    // layout.
    return (PrepurchaseItemDropDownBinding)bind(component, view, R.layout.prepurchase_item_drop_down);
  }
}
