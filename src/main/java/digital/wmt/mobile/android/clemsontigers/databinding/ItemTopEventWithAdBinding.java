/*
 * Finds the views of the item_top_event_with_ad layout once and keeps them in public final fields,
 * so callers reach each widget directly instead of searching the tree again. Both inflate
 * overloads build the layout and hand its root to bind. bind looks up each required child by ID in
 * a fixed order and then builds the holder. The ad_container child is passed on to
 * ItemAdBinding.bind and kept as a nested holder. The first absent child stops bind with a
 * NullPointerException naming its ID.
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

public final class ItemTopEventWithAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested holder made by passing the ad_container view to ItemAdBinding.bind right after that
   * view is found.
   */
  @NonNull
  public final ItemAdBinding adContainer;

  @NonNull
  public final AppCompatTextView btnStats;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvOpponent;

  @NonNull
  public final AppCompatTextView tvScoreHome;

  @NonNull
  public final AppCompatTextView tvScoreOpponent;

  @NonNull
  public final AppCompatTextView tvSport;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemTopEventWithAdBinding(@NonNull LinearLayout rootView, @NonNull ItemAdBinding adContainer,
      @NonNull AppCompatTextView btnStats, @NonNull LinearLayout eventContainer,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvOpponent, @NonNull AppCompatTextView tvScoreHome,
      @NonNull AppCompatTextView tvScoreOpponent, @NonNull AppCompatTextView tvSport) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnStats = btnStats;
    this.eventContainer = eventContainer;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvOpponent = tvOpponent;
    this.tvScoreHome = tvScoreHome;
    this.tvScoreOpponent = tvScoreOpponent;
    this.tvSport = tvSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopEventWithAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopEventWithAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand below, so root is the inflated
    // layout and not the parent that inflate returns when it attaches. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_top_event_with_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopEventWithAdBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it still names the view that was absent; for
    // example, a missing tv_date leaves R.id.tv_date here for the message.
    int id;
    missingId: {
      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      ItemAdBinding binding_adContainer = ItemAdBinding.bind(adContainer);

      id = R.id.btn_stats;
      AppCompatTextView btnStats = rootView.findViewById(id);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.event_container;
      LinearLayout eventContainer = rootView.findViewById(id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_opponent;
      AppCompatTextView tvOpponent = rootView.findViewById(id);
      if (tvOpponent == null) {
        break missingId;
      }

      id = R.id.tv_score_home;
      AppCompatTextView tvScoreHome = rootView.findViewById(id);
      if (tvScoreHome == null) {
        break missingId;
      }

      id = R.id.tv_score_opponent;
      AppCompatTextView tvScoreOpponent = rootView.findViewById(id);
      if (tvScoreOpponent == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      AppCompatTextView tvSport = rootView.findViewById(id);
      if (tvSport == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. This cast runs only
      // after every lookup has succeeded, so a missing child is reported first.
      return new ItemTopEventWithAdBinding((LinearLayout) rootView, binding_adContainer, btnStats,
          eventContainer, ivLogo, tvDate, tvOpponent, tvScoreHome, tvScoreOpponent, tvSport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
