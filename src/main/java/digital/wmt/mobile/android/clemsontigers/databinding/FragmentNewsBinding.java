/*
 * Turns a fragment_news view tree into an object with public final fields for four required views,
 * with the toolbar held as a nested ToolbarBinding. Both inflate overloads lead into bind, which
 * also works on a tree built elsewhere. bind resolves IDs in a fixed order and constructs the
 * object only if each is present. The first absent ID ends the walk and is named in the exception.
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
 * Holds the views of fragment_news: the back toolbar, the news list and its loading and empty
 * states.
 */
public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listNews;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentNewsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listNews,
      @NonNull ProgressBar progress,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listNews = listNews;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps out of this block. For example, with empty_text absent, list_news,
    // progress and toolbar are never looked up and the message names empty_text.
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_news;
      RecyclerView listNews = rootView.findViewById(id);
      if (listNews == null) {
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

      // The cast requires the root itself to be a LinearLayout, or it throws ClassCastException.
      return new FragmentNewsBinding((LinearLayout) rootView, emptyText, listNews, progress, binding_toolbar);
    }
    // getResourceName turns the failed numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
