/*
 * Binds the item_roster layout: a FrameLayout root with a logo, a player-info LinearLayout and
 * five text views for class, height, name, position and weight, each kept as a final field. The
 * inflate overloads build the tree from the resource and end in bind. bind resolves the seven
 * children in the listed order and builds the binding only when all of them are present. The
 * constructor is reached only after every null check passes, so no field of a returned binding is
 * null.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * This class is symmetric to the xml layout file.
 */
public final class ItemRosterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLogo;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout playerInfo;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvClass;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvHeight;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPosition;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWeight;

  private ItemRosterBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivLogo,
      @androidx.annotation.NonNull android.widget.LinearLayout playerInfo,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvClass,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvHeight,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvName,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvPosition,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvWeight) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.playerInfo = playerInfo;
    this.tvClass = tvClass;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvWeight = tvWeight;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemRosterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemRosterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this item's own root; when a parent is given, it only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_roster, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemRosterBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing view: a break skips the constructor and
    // lands on the throw below.
    missingId: {
      // id is updated before each lookup, so it always names the view currently being searched
      // for.
      id = R.id.iv_logo;
      androidx.appcompat.widget.AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.player_info;
      android.widget.LinearLayout playerInfo = rootView.findViewById(id);
      if (playerInfo == null) {
        break missingId;
      }

      id = R.id.tv_class;
      androidx.appcompat.widget.AppCompatTextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_height;
      androidx.appcompat.widget.AppCompatTextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      androidx.appcompat.widget.AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      androidx.appcompat.widget.AppCompatTextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      androidx.appcompat.widget.AppCompatTextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout's root is another type,
      // even when every child was found.
      return new ItemRosterBinding((android.widget.FrameLayout) rootView, ivLogo, playerInfo,
          tvClass, tvHeight, tvName, tvPosition, tvWeight);
    }
    // Example: a layout missing tv_height stops at that check with id equal to R.id.tv_height, so
    // tv_name, tv_position and tv_weight are never searched and the exception names tv_height.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
