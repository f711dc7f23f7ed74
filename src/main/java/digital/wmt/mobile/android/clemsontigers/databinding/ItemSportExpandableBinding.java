/*
 * Binds an expandable sport entry with a LinearLayout root. It holds two LinearLayout groups,
 * sportParent and sportSubmenu, two images, a title text and four text views named as buttons.
 * Calls go from inflate to bind, which resolves the nine children one by one and returns only when
 * all exist; otherwise it throws naming the first missing ID. The binding holds references only
 * and keeps no expanded or collapsed state of its own.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class ItemSportExpandableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four are typed as AppCompatTextView despite the btn prefix, so code using them gets
   * text-view methods, not button ones.
   */
  @NonNull
  public final AppCompatTextView btnNews;

  @NonNull
  public final AppCompatTextView btnRoster;

  @NonNull
  public final AppCompatTextView btnSchedule;

  @NonNull
  public final AppCompatTextView btnStats;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout sportParent;

  @NonNull
  public final LinearLayout sportSubmenu;

  @NonNull
  public final AppCompatTextView tvSportTitle;

  private ItemSportExpandableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnNews, @NonNull AppCompatTextView btnRoster,
      @NonNull AppCompatTextView btnSchedule, @NonNull AppCompatTextView btnStats,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout sportParent, @NonNull LinearLayout sportSubmenu,
      @NonNull AppCompatTextView tvSportTitle) {
    this.rootView = rootView;
    this.btnNews = btnNews;
    this.btnRoster = btnRoster;
    this.btnSchedule = btnSchedule;
    this.btnStats = btnStats;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.sportParent = sportParent;
    this.sportSubmenu = sportSubmenu;
    this.tvSportTitle = tvSportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the entry itself, while a passed parent still lets
    // the inflater build matching layout params.
    View root = inflater.inflate(R.layout.item_sport_expandable, parent, false);
    // parent must be non-null on this path, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportExpandableBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, and lookups run in field order. If btn_news and btn_roster
    // exist but btn_schedule does not, the break leaves id at btn_schedule and the message names
    // it, even if later views are also missing.
    int id;
    missingId: {
      // findViewById searches the root and its whole subtree, so each of these views may sit at
      // any depth.
      id = R.id.btn_news;
      AppCompatTextView btnNews = rootView.findViewById(id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btn_roster;
      AppCompatTextView btnRoster = rootView.findViewById(id);
      if (btnRoster == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      AppCompatTextView btnSchedule = rootView.findViewById(id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.btn_stats;
      AppCompatTextView btnStats = rootView.findViewById(id);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.sport_parent;
      LinearLayout sportParent = rootView.findViewById(id);
      if (sportParent == null) {
        break missingId;
      }

      id = R.id.sport_submenu;
      LinearLayout sportSubmenu = rootView.findViewById(id);
      if (sportSubmenu == null) {
        break missingId;
      }

      id = R.id.tv_sport_title;
      AppCompatTextView tvSportTitle = rootView.findViewById(id);
      if (tvSportTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemSportExpandableBinding((LinearLayout) rootView, btnNews, btnRoster,
          btnSchedule, btnStats, ivArrow, ivLogo, sportParent, sportSubmenu, tvSportTitle);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
