/*
 * Turns a fragment_social view tree into an object with public final fields for four required
 * views, with the toolbar held as a nested ToolbarHomeBinding. inflate builds the tree from the
 * layout and can add it to a parent before passing it to bind. bind can also take an existing
 * tree. It looks up the IDs in order and, if one is missing, throws and names the first such ID
 * instead of returning a partial binding.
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
 * Holds the views of fragment_social: the home toolbar and the feed list with its loading and empty states.
 */
public final class FragmentSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listSocial;

  @NonNull
  public final ProgressBar progress;

  /**
   * A ToolbarHomeBinding, so the toolbar view here is bound with ToolbarHomeBinding.bind rather
   * than ToolbarBinding.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private FragmentSocialBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listSocial,
      @NonNull ProgressBar progress,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listSocial = listSocial;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the root returned is the layout's own. When
    // attachToParent is true the root is added to parent next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw below, so the return is only reached when all four
    // views were found.
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_social;
      RecyclerView listSocial = rootView.findViewById(id);
      if (listSocial == null) {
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
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new FragmentSocialBinding((LinearLayout) rootView, emptyText, listSocial, progress, binding_toolbar);
    }
    // id holds the ID that failed; e.g. a missing list_social gives a message ending in
    // id/list_social.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
