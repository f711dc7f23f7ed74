/*
 * Wraps the top-events layout in a typed holder whose fields are all present. inflate creates the
 * views, optionally adds the root to a parent, and delegates to bind. bind checks empty_text,
 * list_events, progress and toolbar in that order, binds the toolbar subtree through
 * ToolbarBinding, and raises an exception naming the first id it could not find.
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
 * Holds the views of fragment_top_events: the back toolbar, the events list and its loading and
 * empty states.
 */
public final class FragmentTopEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentTopEventsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listEvents,
      @NonNull ProgressBar progress,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listEvents = listEvents;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to resolve the root's layout_ attributes
    // against, so it drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_events, parent, false);
    // Attaching happens here rather than inside the inflater call, so the view is added only once.
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_events;
      RecyclerView listEvents = rootView.findViewById(id);
      if (listEvents == null) {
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

      return new FragmentTopEventsBinding((LinearLayout) rootView, emptyText, listEvents, progress, binding_toolbar);
    }
    // id is the value assigned just before the failed findViewById, so getResourceName turns it
    // into the full resource name of the absent view for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
