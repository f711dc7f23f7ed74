/*
 * Binds the game_in_progress_new2 layout: a FrameLayout root with a LinearLayout content block,
 * two logo image views, text for location, opponent, sport and short status, and a LinearLayout
 * teamsIcons container. inflate creates the tree, and bind resolves each view by ID in field
 * order. All eight looked-up views are required, and the root doubles as the lg field. The first
 * absent ID aborts binding with a NullPointerException whose message carries that ID's resource
 * name.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class GameInProgressNew2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout gameInProgress;

  @NonNull
  public final AppCompatImageView hostLogo;

  @NonNull
  public final FrameLayout lg;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatImageView oppLogo;

  @NonNull
  public final AppCompatTextView opponent;

  @NonNull
  public final AppCompatTextView sport;

  @NonNull
  public final LinearLayout teamsIcons;

  @NonNull
  public final AppCompatTextView tvStatusShort;

  private GameInProgressNew2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout gameInProgress, @NonNull AppCompatImageView hostLogo,
      @NonNull FrameLayout lg, @NonNull AppCompatTextView location,
      @NonNull AppCompatImageView oppLogo, @NonNull AppCompatTextView opponent,
      @NonNull AppCompatTextView sport, @NonNull LinearLayout teamsIcons,
      @NonNull AppCompatTextView tvStatusShort) {
    this.rootView = rootView;
    this.gameInProgress = gameInProgress;
    this.hostLogo = hostLogo;
    this.lg = lg;
    this.location = location;
    this.oppLogo = oppLogo;
    this.opponent = opponent;
    this.sport = sport;
    this.teamsIcons = teamsIcons;
    this.tvStatusShort = tvStatusShort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInProgressNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInProgressNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params without attaching; attaching needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_in_progress_new2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInProgressNew2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored before its lookup; for example, a missing opp_logo breaks with id equal to
    // R.id.opp_logo after gameInProgress, hostLogo and location were found.
    missingId: {
      id = R.id.game_in_progress;
      LinearLayout gameInProgress = rootView.findViewById(id);
      if (gameInProgress == null) {
        break missingId;
      }
      id = R.id.host_logo;
      AppCompatImageView hostLogo = rootView.findViewById(id);
      if (hostLogo == null) {
        break missingId;
      }
      // lg is the root cast, placed in field order between lookups; it sets no ID because it
      // cannot be missing, and a non-FrameLayout root throws ClassCastException here.
      FrameLayout lg = (FrameLayout) rootView;
      id = R.id.location;
      AppCompatTextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }
      id = R.id.opp_logo;
      AppCompatImageView oppLogo = rootView.findViewById(id);
      if (oppLogo == null) {
        break missingId;
      }
      id = R.id.opponent;
      AppCompatTextView opponent = rootView.findViewById(id);
      if (opponent == null) {
        break missingId;
      }
      id = R.id.sport;
      AppCompatTextView sport = rootView.findViewById(id);
      if (sport == null) {
        break missingId;
      }
      id = R.id.teams_icons;
      LinearLayout teamsIcons = rootView.findViewById(id);
      if (teamsIcons == null) {
        break missingId;
      }
      id = R.id.tv_status_short;
      AppCompatTextView tvStatusShort = rootView.findViewById(id);
      if (tvStatusShort == null) {
        break missingId;
      }
      // Both casts of rootView agree, since lg has already gone through the same cast.
      return new GameInProgressNew2Binding((FrameLayout) rootView, gameInProgress, hostLogo, lg,
          location, oppLogo, opponent, sport, teamsIcons, tvStatusShort);
    }
    // Reached only by a break; the message names the resource of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
