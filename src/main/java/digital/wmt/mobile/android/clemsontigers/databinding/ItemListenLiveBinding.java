/*
 * Binds the item_listen_live layout, whose LinearLayout root holds a listen image button, a logo
 * and two text views, each kept as a final field. inflate builds the views and passes the root to
 * bind. bind looks up the four ids in order and either returns the binding or throws for the first
 * one that is missing.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * This class is symmetric to the xml layout file.
 */
public final class ItemListenLiveBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * findViewById's result is assigned to this type, so a view of another class under btn_listen
   * fails with ClassCastException in bind.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageButton btnListen;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLogo;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOpponent;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSport;

  private ItemListenLiveBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageButton btnListen,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivLogo,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvOpponent,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvSport) {
    this.rootView = rootView;
    this.btnListen = btnListen;
    this.ivLogo = ivLogo;
    this.tvOpponent = tvOpponent;
    this.tvSport = tvSport;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemListenLiveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemListenLiveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false is what makes inflate return the inflated root rather than the parent;
    // attaching is done below.
    View root = inflater.inflate(R.layout.item_listen_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemListenLiveBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A null lookup leaves the block via break and skips the return, so control reaches the throw
    // only on failure.
    missingId: {
      id = R.id.btn_listen;
      androidx.appcompat.widget.AppCompatImageButton btnListen = rootView.findViewById(id);
      if (btnListen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      androidx.appcompat.widget.AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_opponent;
      androidx.appcompat.widget.AppCompatTextView tvOpponent = rootView.findViewById(id);
      if (tvOpponent == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      androidx.appcompat.widget.AppCompatTextView tvSport = rootView.findViewById(id);
      if (tvSport == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; the four children have already been confirmed
      // non-null.
      return new ItemListenLiveBinding((android.widget.LinearLayout) rootView, btnListen, ivLogo,
          tvOpponent, tvSport);
    }
    // Example: a layout lacking iv_logo leaves id equal to R.id.iv_logo, so the exception names
    // that resource and tv_opponent is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
