/*
 * Turns a fragment_my_teams view tree into an object with public final fields for a list, a text
 * view and a nested ToolbarBinding. inflate creates the tree and hands it to bind, which can also
 * wrap an existing tree. bind checks the three IDs in order. If one is missing, it throws and
 * names the first such ID instead of returning a partial binding.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * Holds the views of fragment_my_teams: the back toolbar and the list of chosen teams.
 */
public final class FragmentMyTeamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listSports;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvEmptyText;

  private FragmentMyTeamsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listSports,
      @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvEmptyText) {
    this.rootView = rootView;
    this.listSports = listSports;
    this.toolbar = toolbar;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without a container for its layout
    // attributes, and placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block, so the return below is reached only when
    // all three views exist.
    missingId: {
      id = R.id.list_sports;
      RecyclerView listSports = rootView.findViewById(id);
      if (listSports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Once found, the toolbar view is wrapped in its own binding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_empty_text;
      AppCompatTextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new FragmentMyTeamsBinding((LinearLayout) rootView, listSports, binding_toolbar, tvEmptyText);
    }
    // id holds the failed ID; e.g. a missing tv_empty_text gives a message ending in
    // id/tv_empty_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
