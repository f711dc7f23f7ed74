/*
 * Binds the item_video_group layout, which carries a sport title area and two copies of the video
 * item layout. bind finds btn_sport_title, then each included container, and hands each one to
 * ItemVideoBinding.bind so the two copies get separate nested holders. It looks up tv_sport last.
 * Any absent ID ends the method with a NullPointerException that names it.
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

public final class ItemVideoGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSportTitle;

  /**
   * Nested holder whose views all come from the news_container1 subtree.
   */
  @NonNull
  public final ItemVideoBinding newsContainer1;

  @NonNull
  public final ItemVideoBinding newsContainer2;

  @NonNull
  public final AppCompatTextView tvSport;

  private ItemVideoGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSportTitle, @NonNull ItemVideoBinding newsContainer1,
      @NonNull ItemVideoBinding newsContainer2, @NonNull AppCompatTextView tvSport) {
    this.rootView = rootView;
    this.btnSportTitle = btnSportTitle;
    this.newsContainer1 = newsContainer1;
    this.newsContainer2 = newsContainer2;
    this.tvSport = tvSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sport_title;
      LinearLayout btnSportTitle = rootView.findViewById(id);
      if (btnSportTitle == null) {
        break missingId;
      }

      id = R.id.news_container1;
      View newsContainer1 = rootView.findViewById(id);
      if (newsContainer1 == null) {
        break missingId;
      }
      // ItemVideoBinding.bind searches only inside newsContainer1, so the tv_title, tv_date and
      // other IDs present in both copies resolve to this copy's widgets rather than the first
      // match in the whole group. The included root must be a LinearLayout, since that bind casts
      // it.
      ItemVideoBinding binding_newsContainer1 = ItemVideoBinding.bind(newsContainer1);

      id = R.id.news_container2;
      View newsContainer2 = rootView.findViewById(id);
      if (newsContainer2 == null) {
        break missingId;
      }
      // Same as above for the second copy; identical child IDs here resolve to distinct widgets.
      ItemVideoBinding binding_newsContainer2 = ItemVideoBinding.bind(newsContainer2);

      // Searched from the group root, depth first, and the first view with this ID is returned.
      id = R.id.tv_sport;
      AppCompatTextView tvSport = rootView.findViewById(id);
      if (tvSport == null) {
        break missingId;
      }

      return new ItemVideoGroupBinding((LinearLayout) rootView, btnSportTitle,
          binding_newsContainer1, binding_newsContainer2, tvSport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
