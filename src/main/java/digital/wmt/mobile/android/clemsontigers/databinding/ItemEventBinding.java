/*
 * Binds the item_event layout and exposes its root LinearLayout, three FrameLayout buttons, the
 * event container, the logo, four text views and a nested binding for the ad area. Both inflate
 * overloads build the view tree and end in bind. bind looks each id up under the root in a fixed
 * order, stops at the first one that is absent and reports it by name. The ad area is resolved in
 * two steps: its view is found here and then passed to ItemAdBinding.bind, and the binding object
 * that call returns is stored instead of the raw view.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * This class is symmetric to the xml layout file.
 */
public final class ItemEventBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A binding object, not a View; the ad layout's views are reached through its own fields.
   */
  @androidx.annotation.NonNull
  public final ItemAdBinding adContainer;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout btnListen;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout btnStats;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout btnWatch;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout eventContainer;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLogo;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDate;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOpponent;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSport;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime;

  private ItemEventBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull ItemAdBinding adContainer,
      @androidx.annotation.NonNull android.widget.FrameLayout btnListen,
      @androidx.annotation.NonNull android.widget.FrameLayout btnStats,
      @androidx.annotation.NonNull android.widget.FrameLayout btnWatch,
      @androidx.annotation.NonNull android.widget.LinearLayout eventContainer,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivLogo,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvDate,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvOpponent,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvSport,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnListen = btnListen;
    this.btnStats = btnStats;
    this.btnWatch = btnWatch;
    this.eventContainer = eventContainer;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvOpponent = tvOpponent;
    this.tvSport = tvSport;
    this.tvTime = tvTime;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemEventBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemEventBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns this item's root; the optional
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemEventBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the missing view.
    int id;
    missingId: {
      id = R.id.ad_container;
      // Kept as a plain View because it is handed to ItemAdBinding.bind rather than stored
      // directly.
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The ad binding is built before the remaining lookups, so anything this call throws
      // surfaces before btn_listen and the later ids are checked.
      ItemAdBinding binding_adContainer = ItemAdBinding.bind(adContainer);

      id = R.id.btn_listen;
      android.widget.FrameLayout btnListen = rootView.findViewById(id);
      if (btnListen == null) {
        break missingId;
      }

      id = R.id.btn_stats;
      android.widget.FrameLayout btnStats = rootView.findViewById(id);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      android.widget.FrameLayout btnWatch = rootView.findViewById(id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.event_container;
      android.widget.LinearLayout eventContainer = rootView.findViewById(id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      androidx.appcompat.widget.AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      androidx.appcompat.widget.AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_opponent;
      androidx.appcompat.widget.AppCompatTextView tvOpponent = rootView.findViewById(id);
      if (tvOpponent == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      androidx.appcompat.widget.AppCompatTextView tvSport = rootView.findViewById(id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_time;
      androidx.appcompat.widget.AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a layout with a different root type fails
      // with ClassCastException even after every lookup succeeds.
      return new ItemEventBinding((android.widget.LinearLayout) rootView, binding_adContainer,
          btnListen, btnStats, btnWatch, eventContainer, ivLogo, tvDate, tvOpponent, tvSport,
          tvTime);
    }
    // Example: if tv_sport is absent, id still holds R.id.tv_sport and the message carries that
    // resource's full name; tv_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
