/*
 * Inflates fragment_schedule, or wraps an existing root, and resolves eight child views. These are
 * an empty-state text, the schedule RecyclerView, three ProgressBars, two spinners, and the
 * included toolbar, which is wrapped in a ToolbarHomeBinding. bind checks each ID in a fixed
 * order, stops at the first one it cannot find, and throws with that view's resource name.
 * Otherwise it hands every view to the private constructor, which assigns each public final field
 * once.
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

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listSchedule;

  /**
   * One of three ProgressBar fields. progress, progressBottom and progressTop come from separate
   * IDs and are assigned separately.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final ProgressBar progressTop;

  /**
   * spinnerSeasons and spinnerSports share a type, so the constructor tells them apart only by
   * argument order; bind must keep seasons before sports.
   */
  @NonNull
  public final AppCompatSpinner spinnerSeasons;

  @NonNull
  public final AppCompatSpinner spinnerSports;

  /**
   * Nested binding created in bind from the view found under R.id.toolbar, giving typed access to
   * the home toolbar's children.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private FragmentScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText, @NonNull RecyclerView listSchedule,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressBottom,
      @NonNull ProgressBar progressTop, @NonNull AppCompatSpinner spinnerSeasons,
      @NonNull AppCompatSpinner spinnerSports, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listSchedule = listSchedule;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.progressTop = progressTop;
    this.spinnerSeasons = spinnerSeasons;
    this.spinnerSports = spinnerSports;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params sized for parent while still
    // returning the inflated view for bind.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View view) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before every lookup so the error path can report the exact view that was
      // absent.
      id = R.id.empty_text;
      AppCompatTextView emptyText = view.findViewById(R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_schedule;
      RecyclerView listSchedule = view.findViewById(R.id.list_schedule);
      if (listSchedule == null) {
        break missingId;
      }

      // findViewById searches only the given view and its descendants, so this ID resolves within
      // this layout's tree even if other layouts reuse the name.
      id = R.id.progress;
      ProgressBar progress = view.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bottom;
      ProgressBar progressBottom = view.findViewById(R.id.progress_bottom);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.progress_top;
      ProgressBar progressTop = view.findViewById(R.id.progress_top);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.spinner_seasons;
      AppCompatSpinner spinnerSeasons = view.findViewById(R.id.spinner_seasons);
      if (spinnerSeasons == null) {
        break missingId;
      }

      id = R.id.spinner_sports;
      AppCompatSpinner spinnerSports = view.findViewById(R.id.spinner_sports);
      if (spinnerSports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarHomeBinding.bind runs before the constructor call. Any exception it throws ends
      // this method without producing a binding.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // Reached after all eight lookups; the cast of view throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentScheduleBinding((LinearLayout) view, emptyText, listSchedule, progress,
          progressBottom, progressTop, spinnerSeasons, spinnerSports, binding_toolbar);
    }
    // Only a break reaches here. A missing spinner_sports, for example, yields a message ending in
    // ":id/spinner_sports".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
