/*
 * Binds tickets_activity_ticket_access_view, the ticket access screen: the event image behind
 * everything, a toolbar with the event name and date lines, the voucher tab bar, the pager of
 * barcode and voucher pages and the page navigation at the bottom. The root itself is
 * tickets_cl_event_tickets_barcode.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxPageNavigationView;
import com.dranotix.tickets.customui.TmxSwipeControlViewPager;
import com.dranotix.tickets.customui.TmxTabNavigationView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds one reference to each ticket access view that code touches, found once through bind so
 * callers read fields instead of repeating id lookups. The constructor is private, so every
 * instance comes from bind.
 */
public final class TicketsActivityTicketAccessViewBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. It is the same object as
   * ticketsClEventTicketsBarcode.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child lookup: bind casts the root view itself into this field, so it and
   * rootView always refer to one view.
   */
  @NonNull
  public final ConstraintLayout ticketsClEventTicketsBarcode;

  @NonNull
  public final AppCompatImageView ticketsIvEventImageBarcode;

  @NonNull
  public final TmxPageNavigationView ticketsPageNavigationView;

  @NonNull
  public final TmxTabNavigationView ticketsTabNavigationView;

  @NonNull
  public final MaterialToolbar ticketsTicketAccessToolbar;

  @NonNull
  public final AppCompatTextView ticketsTicketAccessToolbarDate;

  @NonNull
  public final AppCompatTextView ticketsTicketAccessToolbarEvent;

  @NonNull
  public final TmxSwipeControlViewPager ticketsTicketAccessViewPager;

  private TicketsActivityTicketAccessViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ticketsClEventTicketsBarcode,
      @NonNull AppCompatImageView ticketsIvEventImageBarcode,
      @NonNull TmxPageNavigationView ticketsPageNavigationView,
      @NonNull TmxTabNavigationView ticketsTabNavigationView,
      @NonNull MaterialToolbar ticketsTicketAccessToolbar,
      @NonNull AppCompatTextView ticketsTicketAccessToolbarDate,
      @NonNull AppCompatTextView ticketsTicketAccessToolbarEvent,
      @NonNull TmxSwipeControlViewPager ticketsTicketAccessViewPager) {
    this.rootView = rootView;
    this.ticketsClEventTicketsBarcode = ticketsClEventTicketsBarcode;
    this.ticketsIvEventImageBarcode = ticketsIvEventImageBarcode;
    this.ticketsPageNavigationView = ticketsPageNavigationView;
    this.ticketsTabNavigationView = ticketsTabNavigationView;
    this.ticketsTicketAccessToolbar = ticketsTicketAccessToolbar;
    this.ticketsTicketAccessToolbarDate = ticketsTicketAccessToolbarDate;
    this.ticketsTicketAccessToolbarEvent = ticketsTicketAccessToolbarEvent;
    this.ticketsTicketAccessViewPager = ticketsTicketAccessViewPager;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from any container.
   */
  @NonNull
  public static TicketsActivityTicketAccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so parent only supplies layout params, then adds the
   * view by hand when asked. parent may be null only while attachToParent is false; otherwise
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static TicketsActivityTicketAccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_activity_ticket_access_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a view tree that is already inflated, whether it came from inflate or
   * from elsewhere.
   */
  @NonNull
  public static TicketsActivityTicketAccessViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id naming exactly the view that was not found. When several views are absent, the first one
    // in this order is the one reported.
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with
      // ClassCastException rather than with the missing-id message.
      ConstraintLayout ticketsClEventTicketsBarcode = (ConstraintLayout) rootView;

      id = R.id.tickets_iv_event_image_barcode;
      // findChildViewById searches the root's descendants, not the root itself, which is why the
      // root is taken by cast above.
      AppCompatImageView ticketsIvEventImageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImageBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_page_navigation_view;
      TmxPageNavigationView ticketsPageNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPageNavigationView == null) {
        break missingId;
      }

      id = R.id.tickets_tab_navigation_view;
      TmxTabNavigationView ticketsTabNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTabNavigationView == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar;
      MaterialToolbar ticketsTicketAccessToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbar == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_date;
      AppCompatTextView ticketsTicketAccessToolbarDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarDate == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_event;
      AppCompatTextView ticketsTicketAccessToolbarEvent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarEvent == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_view_pager;
      TmxSwipeControlViewPager ticketsTicketAccessViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessViewPager == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeed. rootView is passed twice, once as the
      // root and once as the barcode container.
      return new TicketsActivityTicketAccessViewBinding((ConstraintLayout) rootView, ticketsClEventTicketsBarcode, ticketsIvEventImageBarcode, ticketsPageNavigationView, ticketsTabNavigationView, ticketsTicketAccessToolbar, ticketsTicketAccessToolbarDate, ticketsTicketAccessToolbarEvent, ticketsTicketAccessViewPager);
    }
    // getResourceName turns the numeric id into a readable resource name. For example, if the page
    // navigation view is absent, the name ends in id/tickets_page_navigation_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, matching the null the failed lookup
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
