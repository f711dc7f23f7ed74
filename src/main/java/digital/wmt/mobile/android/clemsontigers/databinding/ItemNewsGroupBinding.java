/*
 * Binds the item_news_group layout: a header made of a LinearLayout and a sport text view, and two
 * news items, each wrapped in its own ItemNewsBinding. bind finds each item's view under the root
 * and passes it to ItemNewsBinding.bind, which resolves that item's children by searching within
 * that view alone. Because of that scoping, both items can reuse the same child ids without one
 * hiding the other.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * This class is symmetric to the xml layout file.
 */
public final class ItemNewsGroupBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout btnSportTitle;

  /**
   * A nested binding, not a View; the first item's views are reached through its fields, and its
   * getRoot() returns the item's LinearLayout.
   */
  @androidx.annotation.NonNull
  public final ItemNewsBinding newsContainer1;

  @androidx.annotation.NonNull
  public final ItemNewsBinding newsContainer2;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSport;

  private ItemNewsGroupBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout btnSportTitle,
      @androidx.annotation.NonNull ItemNewsBinding newsContainer1,
      @androidx.annotation.NonNull ItemNewsBinding newsContainer2,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvSport) {
    this.rootView = rootView;
    this.btnSportTitle = btnSportTitle;
    this.newsContainer1 = newsContainer1;
    this.newsContainer2 = newsContainer2;
    this.tvSport = tvSport;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemNewsGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemNewsGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemNewsGroupBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sport_title;
      android.widget.LinearLayout btnSportTitle = rootView.findViewById(id);
      if (btnSportTitle == null) {
        break missingId;
      }

      // Only the presence of news_container1 is checked here; its children are checked inside
      // ItemNewsBinding.bind below.
      id = R.id.news_container1;
      View newsContainer1 = rootView.findViewById(id);
      if (newsContainer1 == null) {
        break missingId;
      }
      // ItemNewsBinding.bind casts this view to LinearLayout and throws for any of its own missing
      // ids, so such a failure comes from that call and not from this method's throw below.
      ItemNewsBinding binding_newsContainer1 = ItemNewsBinding.bind(newsContainer1);

      id = R.id.news_container2;
      View newsContainer2 = rootView.findViewById(id);
      if (newsContainer2 == null) {
        break missingId;
      }
      ItemNewsBinding binding_newsContainer2 = ItemNewsBinding.bind(newsContainer2);

      id = R.id.tv_sport;
      androidx.appcompat.widget.AppCompatTextView tvSport = rootView.findViewById(id);
      if (tvSport == null) {
        break missingId;
      }

      return new ItemNewsGroupBinding((android.widget.LinearLayout) rootView, btnSportTitle,
          binding_newsContainer1, binding_newsContainer2, tvSport);
    }
    // Reached only after a break in this method; id then names btn_sport_title, news_container1,
    // news_container2 or tv_sport, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
