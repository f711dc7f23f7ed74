/*
 * Binds the country switcher bottom sheet layout, a ConstraintLayout root, also exposed as
 * bottomSheet, with a title, a subtitle, a picker image and a rectangle view. The inflate
 * overloads inflate detached, optionally attach to the parent, and delegate to bind. bind resolves
 * the four children by ID in order and throws a NullPointerException naming the first missing one.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;

public final class CountryPickerPersistentBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; it comes from casting the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatTextView countrySwitcherSub;

  @NonNull
  public final AppCompatTextView countrySwitcherTitle;

  @NonNull
  public final ImageView ivCountryPicker;

  @NonNull
  public final View rectangle9;

  public CountryPickerPersistentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatTextView countrySwitcherSub,
      @NonNull AppCompatTextView countrySwitcherTitle, @NonNull ImageView ivCountryPicker,
      @NonNull View rectangle9) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.countrySwitcherSub = countrySwitcherSub;
    this.countrySwitcherTitle = countrySwitcherTitle;
    this.ivCountryPicker = ivCountryPicker;
    this.rectangle9 = rectangle9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerPersistentBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerPersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_picker_persistent_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerPersistentBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      // Cast before id is first assigned; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // From here each lookup first stores its ID, so a break leaves id naming the view that was
      // missing; for example, a missing iv_country_picker means getResourceName below receives
      // R.id.iv_country_picker.
      id = R.id.country_switcher_sub;
      AppCompatTextView countrySwitcherSub = ViewBindings.findChildViewById(rootView, id);
      if (countrySwitcherSub == null) {
        break missingId;
      }

      id = R.id.country_switcher_title;
      AppCompatTextView countrySwitcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (countrySwitcherTitle == null) {
        break missingId;
      }

      id = R.id.iv_country_picker;
      ImageView ivCountryPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryPicker == null) {
        break missingId;
      }

      id = R.id.rectangle_9;
      View rectangle9 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle9 == null) {
        break missingId;
      }

      return new CountryPickerPersistentBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          countrySwitcherSub, countrySwitcherTitle, ivCountryPicker, rectangle9);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
