/*
 * Turns a fragment_listen_live view tree into an object with public final fields for its eleven
 * required child views, with the toolbar held as a nested ToolbarBinding. Both inflate overloads
 * end in bind, which also works on a tree that already exists. bind checks the IDs one after
 * another and builds the object only when none is missing. The first gap stops the walk and
 * becomes an exception naming that ID. Nothing is looked up again later, so the fields keep
 * pointing at the views found at bind time.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * Holds the views of fragment_listen_live: the playing-now panel and the list of audio events.
 */
public final class FragmentListenLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnListenNow;

  @NonNull
  public final FrameLayout btnPlayHeader;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listAudio;

  @NonNull
  public final AppCompatImageView opponentLogo;

  @NonNull
  public final LinearLayout playingNowPanel;

  @NonNull
  public final ProgressBar progressList;

  @NonNull
  public final ProgressBar progressPlayNow;

  /**
   * Holds the toolbar's own binding rather than its root view, so the toolbar's child views are
   * reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvEventName;

  @NonNull
  public final AppCompatTextView tvLocation;

  private FragmentListenLiveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnListenNow,
      @NonNull FrameLayout btnPlayHeader,
      @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listAudio,
      @NonNull AppCompatImageView opponentLogo,
      @NonNull LinearLayout playingNowPanel,
      @NonNull ProgressBar progressList,
      @NonNull ProgressBar progressPlayNow,
      @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvEventName,
      @NonNull AppCompatTextView tvLocation) {
    this.rootView = rootView;
    this.btnListenNow = btnListenNow;
    this.btnPlayHeader = btnPlayHeader;
    this.emptyText = emptyText;
    this.listAudio = listAudio;
    this.opponentLogo = opponentLogo;
    this.playingNowPanel = playingNowPanel;
    this.progressList = progressList;
    this.progressPlayNow = progressPlayNow;
    this.toolbar = toolbar;
    this.tvEventName = tvEventName;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_listen_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenLiveBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block. The return at its end is reached only
    // when all eleven views were found; otherwise control falls through to the throw.
    missingId: {
      id = R.id.btn_listen_now;
      AppCompatImageView btnListenNow = rootView.findViewById(id);
      if (btnListenNow == null) {
        break missingId;
      }

      id = R.id.btn_play_header;
      FrameLayout btnPlayHeader = rootView.findViewById(id);
      if (btnPlayHeader == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_audio;
      RecyclerView listAudio = rootView.findViewById(id);
      if (listAudio == null) {
        break missingId;
      }

      id = R.id.opponent_logo;
      AppCompatImageView opponentLogo = rootView.findViewById(id);
      if (opponentLogo == null) {
        break missingId;
      }

      id = R.id.playing_now_panel;
      LinearLayout playingNowPanel = rootView.findViewById(id);
      if (playingNowPanel == null) {
        break missingId;
      }

      id = R.id.progress_list;
      ProgressBar progressList = rootView.findViewById(id);
      if (progressList == null) {
        break missingId;
      }

      id = R.id.progress_play_now;
      ProgressBar progressPlayNow = rootView.findViewById(id);
      if (progressPlayNow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the toolbar view was found; that view is then wrapped in its own
      // binding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_event_name;
      AppCompatTextView tvEventName = rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new FragmentListenLiveBinding((LinearLayout) rootView, btnListenNow, btnPlayHeader, emptyText, listAudio, opponentLogo, playingNowPanel, progressList, progressPlayNow, binding_toolbar, tvEventName, tvLocation);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable name. A missing tv_location, for example, yields a message ending in
    // id/tv_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
