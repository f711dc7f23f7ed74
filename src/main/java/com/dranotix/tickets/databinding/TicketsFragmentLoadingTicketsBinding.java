/*
 * Binds the tickets_fragment_loading_tickets layout, the placeholder ticket card that pulses while
 * the tickets load: three header groups, title and description bars, a caption bar and the barcode
 * block. inflate ends in bind, which throws naming the first missing view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Unlike its neighbours, this binding has a public root field and a public constructor. An
 * instance can therefore also be made from views supplied directly, without bind's lookups.
 */
public final class TicketsFragmentLoadingTicketsBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly as well as through getRoot. It is final, so it
   * cannot be reassigned.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout ticketsRlLeftGroup;

  @NonNull
  public final RelativeLayout ticketsRlCenterGroup;

  @NonNull
  public final RelativeLayout ticketsRlRightGroup;

  /**
   * The four bars are typed as plain View, so bind accepts a view of any class under these ids.
   */
  @NonNull
  public final View ticketsViewTitleBar;

  @NonNull
  public final View ticketsViewDescriptionBar;

  @NonNull
  public final View ticketsViewCaptionBar;

  @NonNull
  public final View ticketsViewBarcode;

  public TicketsFragmentLoadingTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout ticketsRlLeftGroup, @NonNull RelativeLayout ticketsRlCenterGroup, @NonNull RelativeLayout ticketsRlRightGroup, @NonNull View ticketsViewTitleBar, @NonNull View ticketsViewDescriptionBar, @NonNull View ticketsViewCaptionBar, @NonNull View ticketsViewBarcode) {
    this.rootView = rootView;
    this.ticketsRlLeftGroup = ticketsRlLeftGroup;
    this.ticketsRlCenterGroup = ticketsRlCenterGroup;
    this.ticketsRlRightGroup = ticketsRlRightGroup;
    this.ticketsViewTitleBar = ticketsViewTitleBar;
    this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewBarcode = ticketsViewBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentLoadingTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * While attachToParent is false, parent only supplies layout params and may be null. When it is
   * true, the root is added with addView, and parent must be non-null.
   */
  @NonNull
  public static TicketsFragmentLoadingTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_loading_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentLoadingTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order: left, center and right group, then the title,
    // description and caption bars, then the barcode. The first absent view leaves its id in id
    // and breaks out of the block.
    missingId: {
      id = R.id.tickets_rl_left_group;
      // If a view under this id is not a RelativeLayout, the assignment fails with
      // ClassCastException instead of reaching the missing-id message.
      RelativeLayout ticketsRlLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlLeftGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_center_group;
      RelativeLayout ticketsRlCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCenterGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_right_group;
      RelativeLayout ticketsRlRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlRightGroup == null) {
        break missingId;
      }

      id = R.id.tickets_view_title_bar;
      // Because the bars are requested as plain View, whatever view carries the id is accepted,
      // and no cast can fail for them.
      View ticketsViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTitleBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_description_bar;
      View ticketsViewDescriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewDescriptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      View ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_barcode;
      View ticketsViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBarcode == null) {
        break missingId;
      }

      // Reached once all seven views are found. The root is cast to ConstraintLayout only at this
      // point.
      return new TicketsFragmentLoadingTicketsBinding((ConstraintLayout) rootView, ticketsRlLeftGroup, ticketsRlCenterGroup, ticketsRlRightGroup, ticketsViewTitleBar, ticketsViewDescriptionBar, ticketsViewCaptionBar, ticketsViewBarcode);
    }
    // For example, a layout without the barcode block reports a name ending in
    // id/tickets_view_barcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
