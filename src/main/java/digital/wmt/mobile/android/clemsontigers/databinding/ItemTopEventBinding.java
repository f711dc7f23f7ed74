/*
 * Binds a top-event row with a LinearLayout root. The row holds a stats text view, a logo, and
 * text views for date, opponent, both scores and sport. bind looks up each child by ID and throws
 * naming the first missing one. eventContainer is the exception: it is not looked up at all, so it
 * can never trigger the missing-view error. Callers reach bind through inflate or by passing an
 * already inflated view.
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

public final class ItemTopEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnStats;

  /**
   * Refers to the same object that getRoot() returns, so changes made through either affect the
   * one view.
   */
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

  private ItemTopEventBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnStats,
      @NonNull LinearLayout eventContainer, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvOpponent,
      @NonNull AppCompatTextView tvScoreHome, @NonNull AppCompatTextView tvScoreOpponent,
      @NonNull AppCompatTextView tvSport) {
    this.rootView = rootView;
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
  public static ItemTopEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the event row itself; a given parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.item_top_event, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopEventBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so that, after any break, it names the failed view. The
    // eventContainer step leaves it untouched because no lookup happens there.
    int id;
    missingId: {
      id = R.id.btn_stats;
      AppCompatTextView btnStats = rootView.findViewById(id);
      if (btnStats == null) {
        break missingId;
      }

      // The root layout itself serves as the event container.
      LinearLayout eventContainer = (LinearLayout) rootView;

      // If the root were not a LinearLayout, the cast just above would already have thrown
      // ClassCastException before iv_logo is checked. That error therefore comes ahead of any
      // missing-ID error for the remaining views.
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

      // The same root object goes in both as rootView and, through eventContainer, as a second
      // field.
      return new ItemTopEventBinding((LinearLayout) rootView, btnStats, eventContainer, ivLogo,
          tvDate, tvOpponent, tvScoreHome, tvScoreOpponent, tvSport);
    }
    // Reached only via a break, so id here is always a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
