/*
 * Binds the country picker toolbar layout, a ConstraintLayout root with a country selector icon, a
 * logo image, a title and an included pointer badge that gets its own PointerBadgeBinding.
 * Inflation always ends in bind, which resolves each child by ID and throws a NullPointerException
 * naming the first absent one.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;

public final class CountryPickerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountrySelector;

  @NonNull
  public final ImageView ivTmLogo;

  /**
   * Same object as rootView; bind takes it from the root cast instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  /**
   * A nested binding for the included pointer layout rather than a plain view.
   */
  @NonNull
  public final PointerBadgeBinding pointerLayout;

  @NonNull
  public final TextView toolbarTitle;

  public CountryPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountrySelector, @NonNull ImageView ivTmLogo,
      @NonNull ConstraintLayout layout_2, @NonNull PointerBadgeBinding pointerLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivCountrySelector = ivCountrySelector;
    this.ivTmLogo = ivTmLogo;
    this.layout_2 = layout_2;
    this.pointerLayout = pointerLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_picker_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // For example, if iv_tm_logo is absent, id still holds R.id.iv_tm_logo when the block is left,
    // and the exception message names that resource.
    missingId: {
      id = R.id.iv_country_selector;
      ImageView ivCountrySelector = ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySelector == null) {
        break missingId;
      }

      id = R.id.iv_tm_logo;
      ImageView ivTmLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTmLogo == null) {
        break missingId;
      }

      // Needs no lookup, so it does not touch id; a later break still reports the ID of the lookup
      // that actually failed.
      ConstraintLayout layout_2 = (ConstraintLayout) rootView;

      id = R.id.pointer_layout;
      View pointerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointerLayout == null) {
        break missingId;
      }
      // Only reached once the include's root view is found; binding its own children is left to
      // PointerBadgeBinding.bind.
      PointerBadgeBinding binding_pointerLayout = PointerBadgeBinding.bind(pointerLayout);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new CountryPickerLayoutBinding((ConstraintLayout) rootView, ivCountrySelector, ivTmLogo,
          layout_2, binding_pointerLayout, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
