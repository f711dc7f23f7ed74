/*
 * Binds the game_in_progress layout, whose root is a FrameLayout that the lg field also points to.
 * bind fetches six required descendants by ID in field order and throws a NullPointerException
 * naming the first one not found. When all six are present, it returns an immutable holder, and
 * callers then read the views directly from its public fields.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class GameInProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout gameInProgress;

  @NonNull
  public final FrameLayout lg;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final LinearLayout notifications;

  @NonNull
  public final AppCompatTextView opponent;

  @NonNull
  public final AppCompatTextView sport;

  @NonNull
  public final LinearLayout textContent;

  private GameInProgressBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout gameInProgress, @NonNull FrameLayout lg,
      @NonNull AppCompatTextView location, @NonNull LinearLayout notifications,
      @NonNull AppCompatTextView opponent, @NonNull AppCompatTextView sport,
      @NonNull LinearLayout textContent) {
    this.rootView = rootView;
    this.gameInProgress = gameInProgress;
    this.lg = lg;
    this.location = location;
    this.notifications = notifications;
    this.opponent = opponent;
    this.sport = sport;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.game_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If location is missing, id was last set to R.id.location, so the message names that ID and
    // not game_in_progress.
    missingId: {
      id = R.id.game_in_progress;
      RelativeLayout gameInProgress = rootView.findViewById(id);
      if (gameInProgress == null) {
        break missingId;
      }
      // No ID is set for this step because a cast of the root cannot yield null; a root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout lg = (FrameLayout) rootView;
      id = R.id.location;
      AppCompatTextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }
      id = R.id.notifications;
      LinearLayout notifications = rootView.findViewById(id);
      if (notifications == null) {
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
      id = R.id.text_content;
      LinearLayout textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }
      // This second cast repeats the one made for lg, so it cannot fail once that one has passed.
      return new GameInProgressBinding((FrameLayout) rootView, gameInProgress, lg, location,
          notifications, opponent, sport, textContent);
    }
    // Reached only by a break from the block above; the resource name of the failing ID goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
