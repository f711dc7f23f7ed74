/*
 * Binds the pointer badge shown under the country flag, a single TextView root.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

public final class PointerBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PointerBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PointerBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the badge gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointerBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pointer_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointerBadgeBinding bind(@NonNull View rootView) {
    // The layout is a single TextView with no child ids to look up, so the only check is for a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new PointerBadgeBinding((TextView) rootView);
  }
}
