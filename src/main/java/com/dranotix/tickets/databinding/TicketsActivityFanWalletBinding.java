/*
 * Binds the tickets_activity_fan_wallet layout: a CoordinatorLayout root holding a WebView, a
 * ProgressBar, a SwipeRefreshLayout, and an AppBarLayout with a Toolbar. The inflate overloads
 * create the view tree and hand it to bind. bind resolves each required child by id, in order, and
 * either builds the binding with all five views or throws, naming the first view it could not
 * find. The fields are final, so a binding keeps the views it was built with.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.tickets.R;

public final class TicketsActivityFanWalletBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WebView fanWalletWebView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppBarLayout ticketsFanWalletActionbar;

  @NonNull
  public final Toolbar ticketsTbDepositAccount;

  public TicketsActivityFanWalletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WebView fanWalletWebView, @NonNull ProgressBar progressbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppBarLayout ticketsFanWalletActionbar,
      @NonNull Toolbar ticketsTbDepositAccount) {
    this.rootView = rootView;
    this.fanWalletWebView = fanWalletWebView;
    this.progressbar = progressbar;
    this.swipeRefresh = swipeRefresh;
    this.ticketsFanWalletActionbar = ticketsFanWalletActionbar;
    this.ticketsTbDepositAccount = ticketsTbDepositAccount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the layout
    // parameters. Adding the view is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_activity_fan_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityFanWalletBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every search, a break out of this labeled block always leaves
    // the id of the view that failed. For example, if the web view is present but the progress bar
    // is not, id ends as R.id.progressbar.
    missingId: {
      id = R.id.fan_wallet_web_view;
      // Assigning the generic lookup result to a WebView casts it, so a view with this id but a
      // different class throws ClassCastException rather than being reported as missing.
      WebView fanWalletWebView = ViewBindings.findChildViewById(rootView, id);
      if (fanWalletWebView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tickets_fan_wallet_actionbar;
      AppBarLayout ticketsFanWalletActionbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanWalletActionbar == null) {
        break missingId;
      }

      id = R.id.tickets_tb_deposit_account;
      Toolbar ticketsTbDepositAccount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbDepositAccount == null) {
        break missingId;
      }

      // Unlike the child views, the root is cast only here, after every lookup has succeeded. A
      // root that is not a CoordinatorLayout therefore throws ClassCastException only when all the
      // children are present.
      return new TicketsActivityFanWalletBinding((CoordinatorLayout) rootView, fanWalletWebView,
          progressbar, swipeRefresh, ticketsFanWalletActionbar, ticketsTbDepositAccount);
    }
    // The exception message uses the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
