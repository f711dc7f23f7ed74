/*
 * Wraps one inflated menu item and keeps its root LinearLayout, icon and title as final fields, so
 * callers look each view up only once. Both inflate overloads inflate the item_app_menu resource
 * and end in bind, which resolves the child views and builds the instance. bind can also be called
 * directly on a view that was inflated elsewhere.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * This class is symmetric to the xml layout file.
 */
public final class ItemAppMenuBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Holds the root view itself rather than a child, so itemContainer and getRoot() return the same
   * object.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout itemContainer;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  private ItemAppMenuBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout itemContainer,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivIcon,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemAppMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemAppMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given, so the inflater returns this
    // item's own root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_app_menu, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemAppMenuBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if rootView is not a LinearLayout.
      android.widget.LinearLayout itemContainer = (android.widget.LinearLayout) rootView;

      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.iv_icon;
      androidx.appcompat.widget.AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      androidx.appcompat.widget.AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAppMenuBinding((android.widget.LinearLayout) rootView, itemContainer, ivIcon,
          tvTitle);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
