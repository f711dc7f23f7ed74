/*
 * Binds a team row with a LinearLayout root holding a title text and two image buttons. inflate
 * delegates to bind, which looks up btn_notification, btn_remove and tv_title in that order and
 * returns a binding only when all three exist. Otherwise it throws with the first missing name.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class ItemTeamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNotification;

  @NonNull
  public final AppCompatImageButton btnRemove;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTeamsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnNotification, @NonNull AppCompatImageButton btnRemove,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.btnRemove = btnRemove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the row as the returned view; attaching, if asked, is done
    // by the addView call below.
    View root = inflater.inflate(R.layout.item_teams, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamsBinding bind(@NonNull View rootView) {
    // The last ID tried. Because every failure breaks out immediately, it is always the first
    // absent view in lookup order.
    int id;
    missingId: {
      id = R.id.btn_notification;
      AppCompatImageButton btnNotification = rootView.findViewById(id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatImageButton btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTeamsBinding((LinearLayout) rootView, btnNotification, btnRemove, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
