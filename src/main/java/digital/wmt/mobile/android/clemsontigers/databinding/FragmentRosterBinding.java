/*
 * Inflates fragment_roster, or wraps an existing root, and resolves seven child views by ID. These
 * are three text views named as buttons, an empty-state text, the roster RecyclerView, a
 * ProgressBar and the toolbar. The toolbar is looked up directly as an androidx Toolbar, with no
 * nested binding. bind either fills every field with a non-null view or throws, and the root must
 * be a LinearLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class FragmentRosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnName;

  @NonNull
  public final AppCompatTextView btnNumber;

  @NonNull
  public final AppCompatTextView btnPosition;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listRoster;

  @NonNull
  public final ProgressBar progress;

  /**
   * A plain Toolbar found by ID, so its child views are not bound here and must be looked up
   * through this object.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentRosterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnName, @NonNull AppCompatTextView btnNumber,
      @NonNull AppCompatTextView btnPosition, @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listRoster, @NonNull ProgressBar progress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnName = btnName;
    this.btnNumber = btnNumber;
    this.btnPosition = btnPosition;
    this.emptyText = emptyText;
    this.listRoster = listRoster;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same LinearLayout that bind received; the covariant type spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. Attaching by hand afterwards keeps root as the
    // inflated layout rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_roster, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterBinding bind(@NonNull View view) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported.
      id = R.id.btn_name;
      AppCompatTextView btnName = view.findViewById(R.id.btn_name);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btn_number;
      AppCompatTextView btnNumber = view.findViewById(R.id.btn_number);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.btn_position;
      AppCompatTextView btnPosition = view.findViewById(R.id.btn_position);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = view.findViewById(R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_roster;
      RecyclerView listRoster = view.findViewById(R.id.list_roster);
      if (listRoster == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = view.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById's generic return is cast to Toolbar at this assignment, so a view with this
      // ID of another class throws ClassCastException.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // All seven lookups passed. The view itself becomes the root through the LinearLayout cast.
      return new FragmentRosterBinding((LinearLayout) view, btnName, btnNumber, btnPosition,
          emptyText, listRoster, progress, toolbar);
    }
    // id still holds the ID whose lookup broke out; for example, a missing list_roster gives a
    // message ending in ":id/list_roster".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
