/*
 * Binds the game_in_progress_wmt layout, a FrameLayout root holding views for two teams, a cover
 * image, a channel icon and label, and period and time text. bind resolves fourteen required views
 * by ID in field order, reuses the root as lg, and returns an immutable holder only when every
 * lookup succeeds. A single missing view aborts with a NullPointerException that names its ID, so
 * a partly matching layout never yields a half-filled binding. Team fields come in parallel team1
 * and team2 sets, each with a block, code, score and logo.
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

import com.google.android.material.imageview.ShapeableImageView;

import digital.wmt.mobile.android.clemsontigers.R;

public final class GameInProgressWmtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout gameInProgress;

  @NonNull
  public final AppCompatImageView ivChannel;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivTeam1Logo;

  @NonNull
  public final AppCompatImageView ivTeam2Logo;

  @NonNull
  public final FrameLayout lg;

  @NonNull
  public final FrameLayout team1Block;

  @NonNull
  public final AppCompatTextView team1Code;

  @NonNull
  public final AppCompatTextView team1Score;

  @NonNull
  public final FrameLayout team2Block;

  @NonNull
  public final AppCompatTextView team2Code;

  @NonNull
  public final AppCompatTextView team2Score;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvPeriod;

  @NonNull
  public final AppCompatTextView tvTime;

  private GameInProgressWmtBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout gameInProgress, @NonNull AppCompatImageView ivChannel,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivTeam1Logo,
      @NonNull AppCompatImageView ivTeam2Logo, @NonNull FrameLayout lg,
      @NonNull FrameLayout team1Block, @NonNull AppCompatTextView team1Code,
      @NonNull AppCompatTextView team1Score, @NonNull FrameLayout team2Block,
      @NonNull AppCompatTextView team2Code, @NonNull AppCompatTextView team2Score,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvPeriod,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.gameInProgress = gameInProgress;
    this.ivChannel = ivChannel;
    this.ivCover = ivCover;
    this.ivTeam1Logo = ivTeam1Logo;
    this.ivTeam2Logo = ivTeam2Logo;
    this.lg = lg;
    this.team1Block = team1Block;
    this.team1Code = team1Code;
    this.team1Score = team1Score;
    this.team2Block = team2Block;
    this.team2Code = team2Code;
    this.team2Score = team2Score;
    this.tvChannel = tvChannel;
    this.tvPeriod = tvPeriod;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInProgressWmtBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInProgressWmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.game_in_progress_wmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInProgressWmtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With fourteen lookups, a failure at tv_period reports only that ID even if tv_time is absent
    // too, because binding stops at the first null.
    missingId: {
      id = R.id.game_in_progress;
      LinearLayout gameInProgress = rootView.findViewById(id);
      if (gameInProgress == null) {
        break missingId;
      }
      id = R.id.iv_channel;
      AppCompatImageView ivChannel = rootView.findViewById(id);
      if (ivChannel == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.iv_team1_logo;
      AppCompatImageView ivTeam1Logo = rootView.findViewById(id);
      if (ivTeam1Logo == null) {
        break missingId;
      }
      id = R.id.iv_team2_logo;
      AppCompatImageView ivTeam2Logo = rootView.findViewById(id);
      if (ivTeam2Logo == null) {
        break missingId;
      }
      // The root cast needs no ID and no null check; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout lg = (FrameLayout) rootView;
      // findViewById searches the whole tree below the root, so this finds team1_block wherever it
      // sits.
      id = R.id.team1_block;
      FrameLayout team1Block = rootView.findViewById(id);
      if (team1Block == null) {
        break missingId;
      }
      id = R.id.team1_code;
      AppCompatTextView team1Code = rootView.findViewById(id);
      if (team1Code == null) {
        break missingId;
      }
      id = R.id.team1_score;
      AppCompatTextView team1Score = rootView.findViewById(id);
      if (team1Score == null) {
        break missingId;
      }
      id = R.id.team2_block;
      FrameLayout team2Block = rootView.findViewById(id);
      if (team2Block == null) {
        break missingId;
      }
      id = R.id.team2_code;
      AppCompatTextView team2Code = rootView.findViewById(id);
      if (team2Code == null) {
        break missingId;
      }
      id = R.id.team2_score;
      AppCompatTextView team2Score = rootView.findViewById(id);
      if (team2Score == null) {
        break missingId;
      }
      id = R.id.tv_channel;
      AppCompatTextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }
      id = R.id.tv_period;
      AppCompatTextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }
      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }
      // All sixteen constructor arguments follow field order, and several share a type, so
      // swapping two of them would compile yet store the wrong view in a field.
      return new GameInProgressWmtBinding((FrameLayout) rootView, gameInProgress, ivChannel, ivCover,
          ivTeam1Logo, ivTeam2Logo, lg, team1Block, team1Code, team1Score, team2Block, team2Code,
          team2Score, tvChannel, tvPeriod, tvTime);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
