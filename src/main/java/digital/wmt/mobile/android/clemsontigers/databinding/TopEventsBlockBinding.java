/*
 * Binds the top_events_block layout: a root LinearLayout with a see-all text view and two included
 * event items, each turned into its own ItemTopEventNewBinding. bind checks btn_see_all, takes the
 * root as teBlockContainer, then finds and binds top_event_item0 and top_event_item1 in that
 * order. The first ID that cannot be found is named in the NullPointerException thrown at the end.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class TopEventsBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnSeeAll;

  @NonNull
  public final LinearLayout teBlockContainer;

  /**
   * Holder for the first included item; topEventItem1 covers the second.
   */
  @NonNull
  public final ItemTopEventNewBinding topEventItem0;

  @NonNull
  public final ItemTopEventNewBinding topEventItem1;

  private TopEventsBlockBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnSeeAll,
      @NonNull LinearLayout teBlockContainer, @NonNull ItemTopEventNewBinding topEventItem0,
      @NonNull ItemTopEventNewBinding topEventItem1) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.teBlockContainer = teBlockContainer;
    this.topEventItem0 = topEventItem0;
    this.topEventItem1 = topEventItem1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopEventsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopEventsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_events_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopEventsBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_see_all;
      AppCompatTextView btnSeeAll = rootView.findViewById(id);
      if (btnSeeAll == null) {
        break missingId;
      }

      // The root itself serves as teBlockContainer, reused without a search, so teBlockContainer
      // and getRoot refer to the same view.
      LinearLayout teBlockContainer = (LinearLayout) rootView;

      id = R.id.top_event_item0;
      View topEventItem0 = rootView.findViewById(id);
      if (topEventItem0 == null) {
        break missingId;
      }
      // The item view goes to ItemTopEventNewBinding.bind right after it is found, before
      // top_event_item1 is checked.
      ItemTopEventNewBinding binding_topEventItem0 = ItemTopEventNewBinding.bind(topEventItem0);

      id = R.id.top_event_item1;
      View topEventItem1 = rootView.findViewById(id);
      if (topEventItem1 == null) {
        break missingId;
      }
      // Built only after item 0 was found and bound. A missing item 1 is reported with id set to
      // R.id.top_event_item1.
      ItemTopEventNewBinding binding_topEventItem1 = ItemTopEventNewBinding.bind(topEventItem1);

      return new TopEventsBlockBinding((LinearLayout) rootView, btnSeeAll, teBlockContainer,
          binding_topEventItem0, binding_topEventItem1);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
