/*
 * Binds the item_video layout, whose root LinearLayout holds an image area with image and play
 * views plus date, excerpt and title text. bind resolves the child IDs one by one in a labeled
 * block. It breaks out at the first null so the shared id variable names what is missing, and
 * otherwise returns a holder built from the found views. The root doubles as newsContainer, so
 * that reference is taken by cast with no lookup.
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

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvExcerpt;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageContainer, @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout newsContainer,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvExcerpt,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.newsContainer = newsContainer;
    this.tvDate = tvDate;
    this.tvExcerpt = tvExcerpt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the inflated view and not parent is returned.
    // Attachment, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_container;
      RelativeLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The generic findViewById result is cast to ShapeableImageView on assignment, so a view
      // with this ID of another type throws ClassCastException instead of reaching the null check.
      ShapeableImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root itself serves as newsContainer, cast rather than searched for. This step cannot
      // fail as missing, and it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout newsContainer = (LinearLayout) rootView;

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

      return new ItemVideoBinding((LinearLayout) rootView, imageContainer, ivImage, ivPlay,
          newsContainer, tvDate, tvExcerpt, tvTitle);
    }
    // Reached only by a break. id then holds the last ID tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
