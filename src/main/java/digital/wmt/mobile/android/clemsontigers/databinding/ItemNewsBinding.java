/*
 * Binds the item_news layout and exposes the root LinearLayout, an image container, a
 * ShapeableImageView, a play icon and the date and title text views as final fields. inflate
 * creates the tree and bind resolves the fields. bind is also called on sub-views of a larger
 * layout: the news group binding calls it on each of its two news views.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * This class is symmetric to the xml layout file.
 */
public final class ItemNewsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout imageContainer;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivImage;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlay;

  /**
   * This is the root view itself, so newsContainer and getRoot() refer to one object.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout newsContainer;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDate;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  private ItemNewsBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.RelativeLayout imageContainer,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivImage,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivPlay,
      @androidx.annotation.NonNull android.widget.LinearLayout newsContainer,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvDate,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.newsContainer = newsContainer;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemNewsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemNewsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as this item's own root, with layout params taken from the optional
    // parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    // A true flag with a null parent fails at addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemNewsBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Every lookup goes through rootView.findViewById, which searches only rootView and its
    // descendants, so bind works on any subtree that carries these ids.
    missingId: {
      id = R.id.image_container;
      android.widget.RelativeLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      com.google.android.material.imageview.ShapeableImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      androidx.appcompat.widget.AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // Needs no id lookup and cannot be missing, because it is the cast root; a root that is not
      // a LinearLayout throws ClassCastException here, before tv_date is checked.
      android.widget.LinearLayout newsContainer = (android.widget.LinearLayout) rootView;

      id = R.id.tv_date;
      androidx.appcompat.widget.AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      androidx.appcompat.widget.AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewsBinding((android.widget.LinearLayout) rootView, imageContainer, ivImage,
          ivPlay, newsContainer, tvDate, tvTitle);
    }
    // id still holds the last id assigned before the break, for example R.id.iv_play if the play
    // icon is absent, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
