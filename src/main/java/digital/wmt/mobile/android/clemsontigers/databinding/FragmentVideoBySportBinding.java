/*
 * Binds the video-by-sport layout to a typed holder. inflate builds the view tree from
 * R.layout.fragment_video_by_sport and passes its root to bind. bind finds empty_text,
 * list_videos, progress and toolbar in that order, wraps the toolbar in a ToolbarBinding, and
 * throws when any of them is absent, so every field of a returned binding refers to a real view.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * Holds the views of fragment_video_by_sport: the back toolbar, the video list and its loading and
 * empty states.
 */
public final class FragmentVideoBySportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listVideos;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentVideoBySportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listVideos,
      @NonNull ProgressBar progress,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listVideos = listVideos;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Attaching is done separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_by_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBySportBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips the constructor and jumps to the throw, with id left at
    // the failing lookup. If progress were absent, the message would carry the resource name of
    // R.id.progress.
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_videos;
      RecyclerView listVideos = rootView.findViewById(id);
      if (listVideos == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentVideoBySportBinding((LinearLayout) rootView, emptyText, listVideos, progress, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown rather than a value returned, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
