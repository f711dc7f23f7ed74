/*
 * Holds typed references to the views of the fragment_videoview2 layout, so callers can reach them
 * without their own findViewById calls. Both inflate overloads end in bind. bind looks each view
 * up under the root, packs them into one immutable instance, and throws if a required view is
 * absent. Only the progress bar and the player view are required. The other six lookups may yield
 * null, and the toolbar is wrapped in its own ToolbarBinding only when it is found.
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

import com.google.android.exoplayer2.ui.PlayerView;

import digital.wmt.mobile.android.clemsontigers.R;

public final class FragmentVideoview2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View fragmentRootView;

  @Nullable
  public final RecyclerView listVideos;

  @NonNull
  public final ProgressBar progress;

  @Nullable
  public final LinearLayout textContent;

  @Nullable
  public final ToolbarBinding toolbar;

  @Nullable
  public final AppCompatTextView tvDate;

  @Nullable
  public final AppCompatTextView tvExcerpt;

  @Nullable
  public final AppCompatTextView tvTitle;

  @NonNull
  public final PlayerView videoView;

  private FragmentVideoview2Binding(@NonNull View rootView, @NonNull View fragmentRootView,
      @Nullable RecyclerView listVideos, @NonNull ProgressBar progress,
      @Nullable LinearLayout textContent, @Nullable ToolbarBinding toolbar,
      @Nullable AppCompatTextView tvDate, @Nullable AppCompatTextView tvExcerpt,
      @Nullable AppCompatTextView tvTitle, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.fragmentRootView = fragmentRootView;
    this.listVideos = listVideos;
    this.progress = progress;
    this.textContent = textContent;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvExcerpt = tvExcerpt;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params from parent
    // without attaching; any attaching happens on the next line, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_videoview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoview2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // missing view; for example, a null video_view breaks with id equal to R.id.video_view.
    missingId: {
      View fragmentRootView = rootView;
      id = R.id.list_videos;
      RecyclerView listVideos = rootView.findViewById(id);
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.text_content;
      LinearLayout textContent = rootView.findViewById(id);
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      ToolbarBinding binding_toolbar;
      // A found toolbar is bound to its own binding right away; an absent one leaves the field
      // null instead of failing.
      if (toolbar != null) {
        binding_toolbar = ToolbarBinding.bind(toolbar);
      }
      else {
        binding_toolbar = null;
      }
      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      id = R.id.tv_excerpt;
      AppCompatTextView tvExcerpt = rootView.findViewById(id);
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      id = R.id.video_view;
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }
      return new FragmentVideoview2Binding(rootView, fragmentRootView, listVideos, progress,
          textContent, binding_toolbar, tvDate, tvExcerpt, tvTitle, videoView);
    }
    // Reached only by a break; the ID is turned into its resource name, of the form
    // package:id/progress, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
