/*
 * Binds a head-to-head event row with a LinearLayout root. It holds a stats text view, an
 * eventContainer group, and a logo, name and score view for each of the host and opponent sides.
 * inflate feeds bind, which resolves all eight children by ID in field order. bind either returns
 * a full binding or throws naming the first missing ID.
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

public final class ItemTopEventNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnStats;

  @NonNull
  public final LinearLayout eventContainer;

  /**
   * Host and opponent sides use the same three view types (image, name text, score text), so code
   * filling one side can mirror the other.
   */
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

  private ItemTopEventNewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnStats,
      @NonNull LinearLayout eventContainer, @NonNull AppCompatImageView hostLogo,
      @NonNull AppCompatTextView hostName, @NonNull AppCompatTextView hostScore,
      @NonNull AppCompatImageView oppLogo, @NonNull AppCompatTextView oppName,
      @NonNull AppCompatTextView oppScore) {
    this.rootView = rootView;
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
  public static ItemTopEventNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopEventNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row itself; a non-null parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_top_event_new, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopEventNewBinding bind(@NonNull View rootView) {
    // The ID under lookup. Lookups run btn_stats, event_container, the host views, then the
    // opponent views, so with both host_score and opp_name absent the message names host_score.
    int id;
    missingId: {
      id = R.id.btn_stats;
      AppCompatTextView btnStats = rootView.findViewById(id);
      if (btnStats == null) {
        break missingId;
      }

      // Found by ID, so eventContainer can be the root itself or any descendant carrying
      // event_container.
      id = R.id.event_container;
      LinearLayout eventContainer = rootView.findViewById(id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.host_logo;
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTopEventNewBinding((LinearLayout) rootView, btnStats, eventContainer, hostLogo,
          hostName, hostScore, oppLogo, oppName, oppScore);
    }
    // Reached only through a break, with id naming a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
