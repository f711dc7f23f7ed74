/*
 * Inflates event_tab_listen2 and binds seven child views with its root RelativeLayout: a
 * buy-tickets text, a playback image button, a playback progress row, a content progress bar, a
 * plain stub view and two audio text views. Both inflate overloads end in bind, which looks the
 * ids up in declaration order and throws a NullPointerException naming the first missing one.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class EventTabListen2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnBuyTickets;

  @NonNull
  public final AppCompatImageButton btnPlayback;

  @NonNull
  public final LinearLayout playbackProgress;

  @NonNull
  public final ProgressBar progressContent;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the binding.
   */
  @NonNull
  public final View stub;

  @NonNull
  public final AppCompatTextView tvAudioStatus;

  @NonNull
  public final AppCompatTextView tvAudioTime;

  private EventTabListen2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnBuyTickets, @NonNull AppCompatImageButton btnPlayback,
      @NonNull LinearLayout playbackProgress, @NonNull ProgressBar progressContent,
      @NonNull View stub, @NonNull AppCompatTextView tvAudioStatus,
      @NonNull AppCompatTextView tvAudioTime) {
    this.rootView = rootView;
    this.btnBuyTickets = btnBuyTickets;
    this.btnPlayback = btnPlayback;
    this.playbackProgress = playbackProgress;
    this.progressContent = progressContent;
    this.stub = stub;
    this.tvAudioStatus = tvAudioStatus;
    this.tvAudioTime = tvAudioTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTabListen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTabListen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachToParent only triggers the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.event_tab_listen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTabListen2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming exactly the view
    // that failed. For instance, with btn_buy_tickets present and btn_playback absent, the block
    // exits at the second check and the message reads "Missing required view with ID: " followed
    // by the resource name of btn_playback, in package:id/btn_playback form.
    missingId: {
      id = R.id.btn_buy_tickets;
      AppCompatTextView btnBuyTickets = rootView.findViewById(id);
      if (btnBuyTickets == null) {
        break missingId;
      }

      id = R.id.btn_playback;
      AppCompatImageButton btnPlayback = rootView.findViewById(id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.playback_progress;
      LinearLayout playbackProgress = rootView.findViewById(id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = R.id.progress_content;
      ProgressBar progressContent = rootView.findViewById(id);
      if (progressContent == null) {
        break missingId;
      }

      // This lookup needs no narrower type than View, so only an absent id can fail it.
      id = R.id.stub;
      View stub = rootView.findViewById(id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.tv_audio_status;
      AppCompatTextView tvAudioStatus = rootView.findViewById(id);
      if (tvAudioStatus == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      AppCompatTextView tvAudioTime = rootView.findViewById(id);
      if (tvAudioTime == null) {
        break missingId;
      }

      // All seven lookups must succeed to reach this point. The root itself is cast to
      // RelativeLayout, which throws a ClassCastException for any other root type.
      return new EventTabListen2Binding((RelativeLayout) rootView, btnBuyTickets, btnPlayback,
          playbackProgress, progressContent, stub, tvAudioStatus, tvAudioTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
