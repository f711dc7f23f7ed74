/*
 * Gives typed access to the views of the item_single_video layout. These are an ad container, an
 * image area with play icon, date, excerpt and title text, and a WebView. Both inflate overloads
 * inflate that layout and pass its root to bind. Bind resolves nine ids in a set order and
 * constructs the instance only when none is null. Otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import digital.wmt.mobile.android.clemsontigers.R;

public final class ItemSingleVideoBinding implements ViewBinding {
  /**
   * The LinearLayout root handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvExcerpt;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Only bind reaches this constructor, so each field refers to a view bind has already found
   * under the root.
   */
  private ItemSingleVideoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout imageContainer, @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout newsContainer,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvExcerpt,
      @NonNull AppCompatTextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.newsContainer = newsContainer;
    this.tvDate = tvDate;
    this.tvExcerpt = tvExcerpt;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not applied until the view is added to a
   * container.
   */
  @NonNull
  public static ItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so the layout params match its type, but without attaching; the manual
   * addView runs only for attachToParent true and then requires parent to be non-null.
   */
  @NonNull
  public static ItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleVideoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups stop at the first null, and id still holds that lookup's id. If tv_date and webView
    // are both absent, tv_date is the one reported.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_excerpt;
      AppCompatTextView tvExcerpt = rootView.findViewById(id);
      if (tvExcerpt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // A layout root that is not a LinearLayout throws ClassCastException here, after all lookups
      // have passed.
      return new ItemSingleVideoBinding((LinearLayout) rootView, adContainer, imageContainer,
          ivImage, ivPlay, newsContainer, tvDate, tvExcerpt, tvTitle, webView);
    }
    // The failing id is converted to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
