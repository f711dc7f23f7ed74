/*
 * Gives typed access to the views of the item_single_news layout, so callers reach them without
 * their own lookups. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. Bind finds each required child by id in a fixed order, wraps the two included blocks in
 * their own binding types, and hands everything to the private constructor. If a view is absent,
 * bind throws a NullPointerException naming the first missing id, so every field of an instance
 * that exists is non-null.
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

public final class ItemSingleNewsBinding implements ViewBinding {
  /**
   * Same LinearLayout object as rootContainer; it is kept private and exposed only through
   * getRoot.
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

  /**
   * Holds the binding for the included live-game block, so its children are reached through that
   * object rather than a plain View.
   */
  @NonNull
  public final GameInProgressNew2Binding liveGameBlock;

  @NonNull
  public final LinearLayout newsContainer;

  /**
   * Not looked up by id: bind sets it to the root itself, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TopEventsBlockBinding topEventsBlock;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSport;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only path to an instance; it stores the views it receives after they
   * have been checked.
   */
  private ItemSingleNewsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout imageContainer, @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatImageView ivPlay, @NonNull GameInProgressNew2Binding liveGameBlock,
      @NonNull LinearLayout newsContainer, @NonNull LinearLayout rootContainer,
      @NonNull TopEventsBlockBinding topEventsBlock, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSport, @NonNull AppCompatTextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.liveGameBlock = liveGameBlock;
    this.newsContainer = newsContainer;
    this.rootContainer = rootContainer;
    this.topEventsBlock = topEventsBlock;
    this.tvDate = tvDate;
    this.tvSport = tvSport;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_* attributes on the layout's root are not resolved until some
   * container adds the view.
   */
  @NonNull
  public static ItemSingleNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but attachToParent false, so the root's layout params match parent's
   * type; the view is then added by hand only if asked. Passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ItemSingleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleNewsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Id always holds the id tried last, so the error names the first missing view in this order;
    // for example, if tv_date and tv_title are both absent, tv_date is reported.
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

      id = R.id.live_game_block;
      View liveGameBlock = rootView.findViewById(id);
      if (liveGameBlock == null) {
        break missingId;
      }
      // The included block is bound before the later ids are checked, so any exception from that
      // bind comes ahead of the checks for news_container onward.
      GameInProgressNew2Binding binding_liveGameBlock = GameInProgressNew2Binding.bind(liveGameBlock);

      id = R.id.news_container;
      LinearLayout newsContainer = rootView.findViewById(id);
      if (newsContainer == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout throws ClassCastException here, not the
      // missing-view error.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.top_events_block;
      View topEventsBlock = rootView.findViewById(id);
      if (topEventsBlock == null) {
        break missingId;
      }
      TopEventsBlockBinding binding_topEventsBlock = TopEventsBlockBinding.bind(topEventsBlock);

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

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ItemSingleNewsBinding((LinearLayout) rootView, adContainer, imageContainer, ivImage,
          ivPlay, binding_liveGameBlock, newsContainer, rootContainer, binding_topEventsBlock,
          tvDate, tvSport, tvTitle, webView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
