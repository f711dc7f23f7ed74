/*
 * Inflates event_tab_listen and binds nine child views to its root RelativeLayout: a buy-tickets
 * text, an audio toggle button, a playback frame, a playback progress row, content and playback
 * progress bars, a stub and two audio text views. Compared with EventTabListen2Binding, it adds
 * layout_playback and progress_playback and uses btn_toggle_audio in place of btn_playback. bind
 * checks the nine ids in field order and throws a NullPointerException naming the first one
 * absent.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class EventTabListenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnBuyTickets;

  @NonNull
  public final AppCompatImageButton btnToggleAudio;

  @NonNull
  public final FrameLayout layoutPlayback;

  @NonNull
  public final LinearLayout playbackProgress;

  @NonNull
  public final ProgressBar progressContent;

  @NonNull
  public final ProgressBar progressPlayback;

  /**
   * Declared as plain View, so whatever widget carries the stub id is accepted.
   */
  @NonNull
  public final View stub;

  @NonNull
  public final AppCompatTextView tvAudioStatus;

  @NonNull
  public final AppCompatTextView tvAudioTime;

  private EventTabListenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnBuyTickets, @NonNull AppCompatImageButton btnToggleAudio,
      @NonNull FrameLayout layoutPlayback, @NonNull LinearLayout playbackProgress,
      @NonNull ProgressBar progressContent, @NonNull ProgressBar progressPlayback,
      @NonNull View stub, @NonNull AppCompatTextView tvAudioStatus,
      @NonNull AppCompatTextView tvAudioTime) {
    this.rootView = rootView;
    this.btnBuyTickets = btnBuyTickets;
    this.btnToggleAudio = btnToggleAudio;
    this.layoutPlayback = layoutPlayback;
    this.playbackProgress = playbackProgress;
    this.progressContent = progressContent;
    this.progressPlayback = progressPlayback;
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
  public static EventTabListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTabListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the explicit addView below does it
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_tab_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTabListenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order written, and id is updated before each one, so the exception names
    // the earliest missing view. For example, if layout_playback and tv_audio_time are both
    // absent, the block breaks at the third check and only layout_playback is reported.
    missingId: {
      id = R.id.btn_buy_tickets;
      AppCompatTextView btnBuyTickets = rootView.findViewById(id);
      if (btnBuyTickets == null) {
        break missingId;
      }

      id = R.id.btn_toggle_audio;
      AppCompatImageButton btnToggleAudio = rootView.findViewById(id);
      if (btnToggleAudio == null) {
        break missingId;
      }

      id = R.id.layout_playback;
      FrameLayout layoutPlayback = rootView.findViewById(id);
      if (layoutPlayback == null) {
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

      id = R.id.progress_playback;
      // progress_content and progress_playback are separate ids, both bound as ProgressBar. The
      // generic findViewById result is cast on assignment, so a different widget under either id
      // throws a ClassCastException rather than the missing-view error.
      ProgressBar progressPlayback = rootView.findViewById(id);
      if (progressPlayback == null) {
        break missingId;
      }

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

      // Reached only when all nine lookups succeed; the root is cast to RelativeLayout here.
      return new EventTabListenBinding((RelativeLayout) rootView, btnBuyTickets, btnToggleAudio,
          layoutPlayback, playbackProgress, progressContent, progressPlayback, stub, tvAudioStatus,
          tvAudioTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
