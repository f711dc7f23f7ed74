/*
 * Gives typed access to the views of the item_single_news_clean layout. This variant has no ad
 * container and no WebView. Both inflate overloads inflate that layout and pass its root to bind.
 * Bind resolves six child ids in order, reuses the root as rootContainer, and builds the instance
 * only if every lookup succeeds. Otherwise it throws a NullPointerException with the first missing
 * id's resource name.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import digital.wmt.mobile.android.clemsontigers.R;

public final class ItemSingleNewsCleanBinding implements ViewBinding {
  /**
   * The root view of the layout, returned by getRoot and identical to rootContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout newsContainer;

  /**
   * Taken from the root itself rather than by findViewById, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSport;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private constructor reached only from bind, after all views have been found.
   */
  private ItemSingleNewsCleanBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageContainer, @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout newsContainer,
      @NonNull LinearLayout rootContainer, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSport, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.newsContainer = newsContainer;
    this.rootContainer = rootContainer;
    this.tvDate = tvDate;
    this.tvSport = tvSport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static ItemSingleNewsCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToParent false gives the root parent-compatible layout params;
   * addView runs only when requested and needs parent to be non-null.
   */
  @NonNull
  public static ItemSingleNewsCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_news_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleNewsCleanBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookup order decides which id the error reports: each step overwrites id before searching,
    // so the first null leaves its own id behind, e.g. iv_image ahead of tv_title.
    missingId: {
      id = R.id.image_container;
      RelativeLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.news_container;
      LinearLayout newsContainer = rootView.findViewById(id);
      if (newsContainer == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this throws ClassCastException before tv_date is
      // checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      AppCompatTextView tvSport = rootView.findViewById(id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSingleNewsCleanBinding((LinearLayout) rootView, imageContainer, ivImage,
          ivPlay, newsContainer, rootContainer, tvDate, tvSport, tvTitle);
    }
    // The id is turned into a package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
