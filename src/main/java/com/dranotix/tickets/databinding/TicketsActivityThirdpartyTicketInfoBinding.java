/*
 * Binds the tickets_activity_thirdparty_ticket_info layout, a CoordinatorLayout root with a FrameLayout
 * and a MaterialToolbar. inflate builds the view tree and passes it to bind. bind finds both
 * children by id and either returns a fully filled binding or throws, naming the view that is
 * missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranotix.tickets.R;

public final class TicketsActivityThirdpartyTicketInfoBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout ticketsFlThirdPartyTicketInfo;

  @NonNull
  public final MaterialToolbar ticketsTbThirdPartyTicketInfo;

  public TicketsActivityThirdpartyTicketInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout ticketsFlThirdPartyTicketInfo, @NonNull MaterialToolbar ticketsTbThirdPartyTicketInfo) {
    this.rootView = rootView;
    this.ticketsFlThirdPartyTicketInfo = ticketsFlThirdPartyTicketInfo;
    this.ticketsTbThirdPartyTicketInfo = ticketsTbThirdPartyTicketInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The view is attached
    // afterwards, and only if attachToParent is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.tickets_activity_thirdparty_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so leaving this labeled block through a break keeps the
    // id of the absent view for the message below. The FrameLayout is checked before the toolbar,
    // so if both are missing the FrameLayout is the one reported.
    missingId: {
      id = R.id.tickets_fl_third_party_ticket_info;
      FrameLayout ticketsFlThirdPartyTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlThirdPartyTicketInfo == null) {
        break missingId;
      }

      id = R.id.tickets_tb_third_party_ticket_info;
      MaterialToolbar ticketsTbThirdPartyTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbThirdPartyTicketInfo == null) {
        break missingId;
      }

      // The root is cast here only after both lookups succeed, and the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new TicketsActivityThirdpartyTicketInfoBinding((CoordinatorLayout) rootView,
          ticketsFlThirdPartyTicketInfo, ticketsTbThirdPartyTicketInfo);
    }
    // The failing id is turned into its resource name, such as one ending in
    // id/tickets_tb_third_party_ticket_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
