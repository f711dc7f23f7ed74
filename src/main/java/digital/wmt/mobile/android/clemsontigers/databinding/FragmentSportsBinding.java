/*
 * Turns a fragment_sports view tree into an object with public final fields for a list, a progress
 * bar and a nested ToolbarHomeBinding. inflate creates the tree from the layout and passes it to
 * bind, which can also wrap an existing tree. bind checks the three IDs in order. It either
 * returns the complete binding or throws, naming the first missing ID.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * Holds the views of fragment_sports: the home toolbar, the sports grid and its progress view.
 */
public final class FragmentSportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listSports;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private FragmentSportsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listSports,
      @NonNull ProgressBar progress, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.listSports = listSports;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup even though the lookups pass the constants directly. After a
    // break it therefore still names the view that was absent, e.g. progress if only that one is
    // missing.
    missingId: {
      id = R.id.list_sports;
      RecyclerView listSports = view.findViewById(R.id.list_sports);
      if (listSports == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = view.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // Reached only when all three lookups succeeded; the root itself must be a LinearLayout for
      // this cast.
      return new FragmentSportsBinding((LinearLayout) view, listSports, progress, binding_toolbar);
    }
    // The failure is reported as a NullPointerException carrying the full resource name of the
    // missing ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
