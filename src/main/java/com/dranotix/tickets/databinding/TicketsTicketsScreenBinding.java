/*
 * Binds the tickets_tickets_screen layout, the tickets screen of one event: a scroll view over
 * the ticket pager and its page indicator, the health check row and venue banner (included
 * layouts), the label for tickets that cannot be transferred or resold, and the containers of the
 * internal (send, sell, manage) and external (host) modules. inflate ends in bind, which throws
 * naming the first missing view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.PageIndicatorView;

/**
 * Wraps the tickets screen, whose root is a ScrollView. Two fields are themselves bindings of
 * included layouts, the health check row and the venue banner, so their child views are reached
 * through those objects.
 */
public final class TicketsTicketsScreenBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ScrollView ticketsScrollview;

  @NonNull
  public final ViewPager ticketsVpEventTickets;

  @NonNull
  public final PageIndicatorView ticketsCpiTickets;

  @NonNull
  public final TicketsHealthCheckRowBinding ticketsHealthCheckRow;

  @NonNull
  public final TicketsViewVenueBannerBinding ticketsViewVenueBanner;

  @NonNull
  public final TextView ticketsTransferResaleDisabled;

  @NonNull
  public final LinearLayout ticketsTicketsInternalModuleContainer;

  @NonNull
  public final LinearLayout ticketsTicketsExternalModuleContainer;

  /**
   * Takes rootView and ticketsScrollview separately, though bind() passes the same ScrollView
   * object for both.
   */
  public TicketsTicketsScreenBinding(@NonNull ScrollView rootView, @NonNull ScrollView ticketsScrollview, @NonNull ViewPager ticketsVpEventTickets, @NonNull PageIndicatorView ticketsCpiTickets, @NonNull TicketsHealthCheckRowBinding ticketsHealthCheckRow, @NonNull TicketsViewVenueBannerBinding ticketsViewVenueBanner, @NonNull TextView ticketsTransferResaleDisabled, @NonNull LinearLayout ticketsTicketsInternalModuleContainer, @NonNull LinearLayout ticketsTicketsExternalModuleContainer) {
    this.rootView = rootView;
    this.ticketsScrollview = ticketsScrollview;
    this.ticketsVpEventTickets = ticketsVpEventTickets;
    this.ticketsCpiTickets = ticketsCpiTickets;
    this.ticketsHealthCheckRow = ticketsHealthCheckRow;
    this.ticketsViewVenueBanner = ticketsViewVenueBanner;
    this.ticketsTransferResaleDisabled = ticketsTransferResaleDisabled;
    this.ticketsTicketsInternalModuleContainer = ticketsTicketsInternalModuleContainer;
    this.ticketsTicketsExternalModuleContainer = ticketsTicketsExternalModuleContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTicketsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the screen's root is left unattached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTicketsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below, so bind() always gets
    // the ScrollView root and not the parent.
    View root = inflater.inflate(R.layout.tickets_tickets_screen, parent, false);
    // Setting attachToParent to true requires a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The scroll view is the root itself, taken by cast rather than by lookup, because
      // findChildViewById searches only the views below the root. A root of any other type fails
      // here with ClassCastException before any id is checked.
      ScrollView ticketsScrollview = (ScrollView) rootView;

      id = R.id.tickets_vp_event_tickets;
      ViewPager ticketsVpEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVpEventTickets == null) {
        break missingId;
      }

      id = R.id.tickets_cpi_tickets;
      PageIndicatorView ticketsCpiTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCpiTickets == null) {
        break missingId;
      }

      id = R.id.tickets_health_check_row;
      // The include is found by its own id in the outer layout, not by the id of anything inside
      // it.
      View ticketsHealthCheckRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHealthCheckRow == null) {
        break missingId;
      }
      // The nested bind() checks the row's three children and throws its own exception naming,
      // e.g., red_cross. That happens before the venue banner and the later views are looked up,
      // so the outer missingId path is not used.
      TicketsHealthCheckRowBinding binding_ticketsHealthCheckRow = TicketsHealthCheckRowBinding.bind(ticketsHealthCheckRow);

      id = R.id.tickets_view_venue_banner;
      View ticketsViewVenueBanner = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewVenueBanner == null) {
        break missingId;
      }
      // Same as the health check row: a banner missing its text view throws from the nested bind()
      // with the inner id.
      TicketsViewVenueBannerBinding binding_ticketsViewVenueBanner = TicketsViewVenueBannerBinding.bind(ticketsViewVenueBanner);

      // The remaining three lookups are plain views. The first one absent leaves its id, e.g.
      // R.id.tickets_tickets_internal_module_container, for the message below.
      id = R.id.tickets_transfer_resale_disabled;
      TextView ticketsTransferResaleDisabled = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferResaleDisabled == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_internal_module_container;
      LinearLayout ticketsTicketsInternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsInternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_external_module_container;
      LinearLayout ticketsTicketsExternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsExternalModuleContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups and both nested binds succeed. rootView and
      // ticketsScrollview end up as the same object.
      return new TicketsTicketsScreenBinding((ScrollView) rootView, ticketsScrollview, ticketsVpEventTickets, ticketsCpiTickets, binding_ticketsHealthCheckRow, binding_ticketsViewVenueBanner, ticketsTransferResaleDisabled, ticketsTicketsInternalModuleContainer, ticketsTicketsExternalModuleContainer);
    }
    // Names the outer view whose lookup failed. Failures inside the included layouts never reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
