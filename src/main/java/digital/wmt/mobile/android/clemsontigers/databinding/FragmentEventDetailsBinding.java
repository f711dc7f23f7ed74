/*
 * Binds the views of the fragment_event_details layout to typed fields, so callers reach them
 * without looking up ids. inflate builds the view tree and passes it to bind. bind finds each
 * required view by id and wraps the included toolbar in its own ToolbarBinding. It builds the
 * binding only once every view is found. A layout missing any of these ids fails at once with a
 * NullPointerException that names the id, rather than yielding a binding with null fields.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

import digital.wmt.mobile.android.clemsontigers.R;

/**
 * Holds the views of fragment_event_details: the event header, the tabs and the tab content.
 */
public final class FragmentEventDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, reached from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LinearLayout eventInfoContainer;

  @NonNull
  public final AppCompatImageView ivSplash;

  @NonNull
  public final AppCompatImageView opponentLogo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TabLayout tabsContainer;

  /**
   * This field is not a view but the nested binding of the included toolbar, so the toolbar's
   * child views are reached as its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvEventName;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvTime;

  private FragmentEventDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer,
      @NonNull AppCompatTextView emptyText,
      @NonNull LinearLayout eventInfoContainer,
      @NonNull AppCompatImageView ivSplash,
      @NonNull AppCompatImageView opponentLogo,
      @NonNull ProgressBar progressbar,
      @NonNull TabLayout tabsContainer,
      @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvEventName,
      @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyText = emptyText;
    this.eventInfoContainer = eventInfoContainer;
    this.ivSplash = ivSplash;
    this.opponentLogo = opponentLogo;
    this.progressbar = progressbar;
    this.tabsContainer = tabsContainer;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvEventName = tvEventName;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, using parent only to give the root its layout parameters;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailsBinding bind(@NonNull View rootView) {
    // id keeps the id currently being looked up, so after a break the message below names the view
    // that was missing.
    int id;
    // This labeled block ends at the first failed lookup: the break skips the constructor call and
    // goes on to the throw.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.event_info_container;
      LinearLayout eventInfoContainer = rootView.findViewById(id);
      if (eventInfoContainer == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      AppCompatImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.opponent_logo;
      AppCompatImageView opponentLogo = rootView.findViewById(id);
      if (opponentLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TabLayout tabsContainer = rootView.findViewById(id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included layout's root is found by R.id.toolbar, and ToolbarBinding then binds its
      // children.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      AppCompatTextView tvEventName = rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentEventDetailsBinding((LinearLayout) rootView, contentContainer, emptyText, eventInfoContainer, ivSplash, opponentLogo, progressbar, tabsContainer, binding_toolbar, tvDate, tvEventName, tvLocation, tvTime);
    }
    // getResourceName gives the full name, in the form package:id/entry, of the first id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
