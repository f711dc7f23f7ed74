/*
 * Binds the tickets_action_buttons_events layout, the row of send, sell, experience and more
 * options buttons under an event's tickets; each button sits in a wrapper frame, and send and sell
 * have a progress spinner over them. inflate ends in bind, which throws naming the first missing
 * view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the root LinearLayout and its ten looked-up children as final public fields, so a caller
 * reaches each button, wrapper and spinner without its own lookups; instances come from bind,
 * directly or through either inflate.
 */
public final class TicketsActionButtonsEventsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout ticketsFlSendTicketsWrapper;

  @NonNull
  public final MaterialButton ticketsBtnSendTickets;

  @NonNull
  public final ProgressBar ticketsBtnSendProgress;

  @NonNull
  public final FrameLayout ticketsFlSellTicketsWrapper;

  @NonNull
  public final MaterialButton ticketsBtnSellTickets;

  @NonNull
  public final ProgressBar ticketsBtnSellProgress;

  @NonNull
  public final FrameLayout ticketsFlExperienceWrapper;

  @NonNull
  public final MaterialButton ticketsBtnExperience;

  @NonNull
  public final FrameLayout ticketsFlMoreOptionsWrapper;

  @NonNull
  public final MaterialButton ticketsBtnMoreOptions;

  /**
   * Stores the views as given and checks nothing; bind is the path that makes sure each one was
   * found in the layout.
   */
  public TicketsActionButtonsEventsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ticketsFlSendTicketsWrapper, @NonNull MaterialButton ticketsBtnSendTickets, @NonNull ProgressBar ticketsBtnSendProgress, @NonNull FrameLayout ticketsFlSellTicketsWrapper, @NonNull MaterialButton ticketsBtnSellTickets, @NonNull ProgressBar ticketsBtnSellProgress, @NonNull FrameLayout ticketsFlExperienceWrapper, @NonNull MaterialButton ticketsBtnExperience, @NonNull FrameLayout ticketsFlMoreOptionsWrapper, @NonNull MaterialButton ticketsBtnMoreOptions) {
    this.rootView = rootView;
    this.ticketsFlSendTicketsWrapper = ticketsFlSendTicketsWrapper;
    this.ticketsBtnSendTickets = ticketsBtnSendTickets;
    this.ticketsBtnSendProgress = ticketsBtnSendProgress;
    this.ticketsFlSellTicketsWrapper = ticketsFlSellTicketsWrapper;
    this.ticketsBtnSellTickets = ticketsBtnSellTickets;
    this.ticketsBtnSellProgress = ticketsBtnSellProgress;
    this.ticketsFlExperienceWrapper = ticketsFlExperienceWrapper;
    this.ticketsBtnExperience = ticketsBtnExperience;
    this.ticketsFlMoreOptionsWrapper = ticketsFlMoreOptionsWrapper;
    this.ticketsBtnMoreOptions = ticketsBtnMoreOptions;
  }

  /**
   * Returns the same view that bind was given, cast to LinearLayout once when the binding was
   * built.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is never
   * attached.
   */
  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become the parent's parameter
    // type; attaching stays false here and is done by hand below.
    View root = inflater.inflate(R.layout.tickets_action_buttons_events, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in a fixed order: send wrapper, send button, send spinner, then the same
   * three for sell, then the experience and more options wrappers, each followed by its button.
   * The first absent one ends the search, so with both the send spinner and the more options
   * button missing, only the send spinner is reported.
   */
  @NonNull
  public static TicketsActionButtonsEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, and a break jumps past the return to the throw with
    // that id still set.
    missingId: {
      id = R.id.tickets_fl_send_tickets_wrapper;
      // findChildViewById searches the views under rootView; the root itself is not matched.
      FrameLayout ticketsFlSendTicketsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlSendTicketsWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_btn_send_tickets;
      MaterialButton ticketsBtnSendTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSendTickets == null) {
        break missingId;
      }

      id = R.id.tickets_btn_send_progress;
      ProgressBar ticketsBtnSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSendProgress == null) {
        break missingId;
      }

      id = R.id.tickets_fl_sell_tickets_wrapper;
      FrameLayout ticketsFlSellTicketsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlSellTicketsWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_tickets;
      MaterialButton ticketsBtnSellTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellTickets == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_progress;
      ProgressBar ticketsBtnSellProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellProgress == null) {
        break missingId;
      }

      id = R.id.tickets_fl_experience_wrapper;
      FrameLayout ticketsFlExperienceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlExperienceWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_btn_experience;
      MaterialButton ticketsBtnExperience = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnExperience == null) {
        break missingId;
      }

      id = R.id.tickets_fl_more_options_wrapper;
      FrameLayout ticketsFlMoreOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlMoreOptionsWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_btn_more_options;
      MaterialButton ticketsBtnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnMoreOptions == null) {
        break missingId;
      }

      // Reached only when all ten were found; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new TicketsActionButtonsEventsBinding((LinearLayout) rootView, ticketsFlSendTicketsWrapper, ticketsBtnSendTickets, ticketsBtnSendProgress, ticketsFlSellTicketsWrapper, ticketsBtnSellTickets, ticketsBtnSellProgress, ticketsFlExperienceWrapper, ticketsBtnExperience, ticketsFlMoreOptionsWrapper, ticketsBtnMoreOptions);
    }
    // getResourceName gives the full package:type/name form, so the message ends in, for example,
    // id/tickets_btn_sell_progress; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so a caller never holds a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
