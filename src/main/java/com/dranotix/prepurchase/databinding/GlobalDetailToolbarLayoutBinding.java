/*
 * Binds the toolbar content of the detail pages, a FrameLayout root holding the title that fades
 * in as the hero collapses.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;

public final class GlobalDetailToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toolbarTitle;

  private GlobalDetailToolbarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds with no parent, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.global_detail_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalDetailToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // toolbar_title is the only required view; if findChildViewById returns null, the break leaves
    // id holding it for the error.
    missingId: {
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new GlobalDetailToolbarLayoutBinding((FrameLayout) rootView, toolbarTitle);
    }
    // A missing title ends in a NullPointerException naming the full resource name, for example
    // one ending in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
