/*
 * Binds the collapsing hero header layout, whose root is a CollapsibleToolbar holding the hero
 * image, its blurred copy, a gradient overlay, a title and the title's background. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and hand the root to bind.
 * bind resolves every child by ID and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;
import com.dranotix.prepurchase.util.CollapsibleToolbar;

public final class CollapsingHeroLayoutBinding implements ViewBinding {
  @NonNull
  public final CollapsibleToolbar rootView;

  /**
   * Refers to the same object as rootView; bind casts the root rather than looking up a child.
   */
  @NonNull
  public final CollapsibleToolbar collapsingToolbar;

  @NonNull
  public final View gradOverlay;

  @NonNull
  public final ImageView ivIgniteHeroImage;

  @NonNull
  public final ImageView ivIgniteHeroImageBlur;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final View vTitleBackground;

  public CollapsingHeroLayoutBinding(@NonNull CollapsibleToolbar rootView,
      @NonNull CollapsibleToolbar collapsingToolbar, @NonNull View gradOverlay,
      @NonNull ImageView ivIgniteHeroImage, @NonNull ImageView ivIgniteHeroImageBlur,
      @NonNull TextView tvHeroTitle, @NonNull View vTitleBackground) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.gradOverlay = gradOverlay;
    this.ivIgniteHeroImage = ivIgniteHeroImage;
    this.ivIgniteHeroImageBlur = ivIgniteHeroImageBlur;
    this.tvHeroTitle = tvHeroTitle;
    this.vTitleBackground = vTitleBackground;
  }

  @Override
  @NonNull
  public CollapsibleToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsing_hero_layout, parent, false);
    // Adding requires a non-null parent; with inflate(inflater) the parent is null and this branch
    // never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeroLayoutBinding bind(@NonNull View rootView) {
    // The root itself must be a CollapsibleToolbar, otherwise this cast throws ClassCastException
    // before any lookup.
    CollapsibleToolbar collapsingToolbar = (CollapsibleToolbar) rootView;

    int id;
    // Lookups run in a fixed order and each stores its ID first, so on a break id names the first
    // missing view; for example, if the blur image is absent, id is R.id.iv_ignite_hero_image_blur
    // and the title is never searched.
    missingId: {
      id = R.id.grad_overlay;
      View gradOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradOverlay == null) {
        break missingId;
      }

      id = R.id.iv_ignite_hero_image;
      ImageView ivIgniteHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIgniteHeroImage == null) {
        break missingId;
      }

      id = R.id.iv_ignite_hero_image_blur;
      ImageView ivIgniteHeroImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivIgniteHeroImageBlur == null) {
        break missingId;
      }

      id = R.id.tv_hero_title;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.v_title_background;
      View vTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBackground == null) {
        break missingId;
      }

      return new CollapsingHeroLayoutBinding((CollapsibleToolbar) rootView, collapsingToolbar,
          gradOverlay, ivIgniteHeroImage, ivIgniteHeroImageBlur, tvHeroTitle, vTitleBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
