/*
 * Wraps the menu_item_add layout, which exposes no child views, so the holder keeps only its root
 * LinearLayout.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class MenuItemAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuItemAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds to parent only when asked to, and then parent must be non-null.
    View root = inflater.inflate(R.layout.menu_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemAddBinding bind(@NonNull View rootView) {
    // No findViewById call here would fail on null, and casting null to LinearLayout succeeds.
    // Without this check, a null argument would yield a holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuItemAddBinding((LinearLayout) rootView);
  }
}
