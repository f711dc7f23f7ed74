/*
 * Wraps the inflated prepurchase_toolbar layout, whose root view is itself the Toolbar, so
 * rootView and toolbarPrepurchase always hold the same object. Both inflate overloads end in bind,
 * which does the null check and the cast.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

public final class PrepurchaseToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarPrepurchase;

  public PrepurchaseToolbarBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbarPrepurchase) {
    this.rootView = rootView;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepurchaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. This means parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.prepurchase_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepurchaseToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the toolbar, so no child lookup is needed. A root that is not a Toolbar
    // fails here with ClassCastException.
    Toolbar toolbarPrepurchase = (Toolbar) rootView;

    return new PrepurchaseToolbarBinding((Toolbar) rootView, toolbarPrepurchase);
  }
}
