/*
 * Turns a fragment_events_by_sport view tree into an object whose public final fields point at
 * eight required child views, with the toolbar held as a nested ToolbarBinding. inflate builds the
 * tree from the layout, can add it to a parent, and hands it to bind. Callers who already have a
 * tree can call bind directly. bind looks up each ID in a fixed order and constructs the object
 * only when every lookup succeeds; otherwise it throws. The fields are final, so a binding stays
 * tied to the tree it was made from.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * Holds the views of fragment_events_by_sport: the season picker, the records line and the paged list.
 */
public final class FragmentEventsBySportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listSchedule;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final AppCompatSpinner spinnerSeasons;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvOverallConf;

  private FragmentEventsBySportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listSchedule,
      @NonNull ProgressBar progress,
      @NonNull ProgressBar progressBottom,
      @NonNull ProgressBar progressTop,
      @NonNull AppCompatSpinner spinnerSeasons,
      @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvOverallConf) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listSchedule = listSchedule;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.progressTop = progressTop;
    this.spinnerSeasons = spinnerSeasons;
    this.toolbar = toolbar;
    this.tvOverallConf = tvOverallConf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBySportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach. The root is therefore inflated without a container to
    // resolve its layout attributes against, and placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's own root rather than
    // parent. parent is still passed so the root's layout attributes are resolved against it, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_events_by_sport, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBySportBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it names the first view that was
    // missing. For example, if both progress and toolbar are absent, the message names progress.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below.
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_schedule;
      RecyclerView listSchedule = rootView.findViewById(id);
      if (listSchedule == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bottom;
      ProgressBar progressBottom = rootView.findViewById(id);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.progress_top;
      ProgressBar progressTop = rootView.findViewById(id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.spinner_seasons;
      AppCompatSpinner spinnerSeasons = rootView.findViewById(id);
      if (spinnerSeasons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_overall_conf;
      AppCompatTextView tvOverallConf = rootView.findViewById(id);
      if (tvOverallConf == null) {
        break missingId;
      }

      // Needs the root itself to be a LinearLayout; any other root throws ClassCastException here
      // even though every child was found.
      return new FragmentEventsBySportBinding((LinearLayout) rootView, emptyText, listSchedule, progress, progressBottom, progressTop, spinnerSeasons, binding_toolbar, tvOverallConf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
