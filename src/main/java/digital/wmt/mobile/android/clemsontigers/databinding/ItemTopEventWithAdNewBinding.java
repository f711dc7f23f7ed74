/*
 * Holds direct references to the views of the item_top_event_with_ad_new layout, including
 * matching host and opponent logo, name and score views, plus an ad holder and a stats view.
 * inflate creates the layout without letting the inflater attach it and passes the root to bind.
 * bind searches the tree for each required ID in declaration order, wraps ad_container in an
 * ItemAdBinding, and returns the holder only when every view was found. Otherwise it throws a
 * NullPointerException naming the first missing ID, and later IDs are never checked.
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

public final class ItemTopEventWithAdNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemAdBinding adContainer;

  @NonNull
  public final AppCompatTextView btnStats;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final AppCompatImageView hostLogo;

  @NonNull
  public final AppCompatTextView hostName;

  @NonNull
  public final AppCompatTextView hostScore;

  @NonNull
  public final AppCompatImageView oppLogo;

  @NonNull
  public final AppCompatTextView oppName;

  @NonNull
  public final AppCompatTextView oppScore;

  /**
   * Only bind calls this, after each view has been found, so no field is ever null.
   */
  private ItemTopEventWithAdNewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAdBinding adContainer, @NonNull AppCompatTextView btnStats,
      @NonNull LinearLayout eventContainer, @NonNull AppCompatImageView hostLogo,
      @NonNull AppCompatTextView hostName, @NonNull AppCompatTextView hostScore,
      @NonNull AppCompatImageView oppLogo, @NonNull AppCompatTextView oppName,
      @NonNull AppCompatTextView oppScore) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnStats = btnStats;
    this.eventContainer = eventContainer;
    this.hostLogo = hostLogo;
    this.hostName = hostName;
    this.hostScore = hostScore;
    this.oppLogo = oppLogo;
    this.oppName = oppName;
    this.oppScore = oppScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopEventWithAdNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopEventWithAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the view is added below
    // instead, which needs a non-null parent, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_top_event_with_ad_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopEventWithAdNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // Binding happens right after ad_container is found and before any later ID is checked, so
      // ItemAdBinding.bind runs ahead of the btn_stats lookup.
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

      id = R.id.host_logo;
      // findViewById's generic result is cast to the declared type on assignment, so a view with
      // this ID but of another type throws ClassCastException rather than counting as missing.
      AppCompatImageView hostLogo = rootView.findViewById(id);
      if (hostLogo == null) {
        break missingId;
      }

      id = R.id.host_name;
      AppCompatTextView hostName = rootView.findViewById(id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.host_score;
      AppCompatTextView hostScore = rootView.findViewById(id);
      if (hostScore == null) {
        break missingId;
      }

      id = R.id.opp_logo;
      AppCompatImageView oppLogo = rootView.findViewById(id);
      if (oppLogo == null) {
        break missingId;
      }

      id = R.id.opp_name;
      AppCompatTextView oppName = rootView.findViewById(id);
      if (oppName == null) {
        break missingId;
      }

      id = R.id.opp_score;
      AppCompatTextView oppScore = rootView.findViewById(id);
      if (oppScore == null) {
        break missingId;
      }

      return new ItemTopEventWithAdNewBinding((LinearLayout) rootView, binding_adContainer, btnStats,
          eventContainer, hostLogo, hostName, hostScore, oppLogo, oppName, oppScore);
    }
    // getResourceName turns the int back into a package:id/entry string. For example, an absent
    // opp_score ends the message with id/opp_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
