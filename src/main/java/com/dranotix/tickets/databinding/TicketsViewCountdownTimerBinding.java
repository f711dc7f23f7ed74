/*
 * Binds tickets_view_countdown_timer, the content of CountdownTimerView: a title over four
 * sections (days, hours, minutes, seconds), each a number with its unit below.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.dranotix.tickets.event_tickets.CountdownTimerSectionView;

/**
 * Wraps the countdown timer: a LinearLayout root, four CountdownTimerSectionView children and a
 * title TextView. The private constructor means instances come only from bind(), with every field
 * non-null.
 */
public final class TicketsViewCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountdownTimerSectionView ticketsTimerSectionDays;

  @NonNull
  public final CountdownTimerSectionView ticketsTimerSectionHours;

  @NonNull
  public final CountdownTimerSectionView ticketsTimerSectionMinutes;

  @NonNull
  public final CountdownTimerSectionView ticketsTimerSectionSeconds;

  @NonNull
  public final TextView ticketsTimerTitle;

  /**
   * Only stores the references. bind() has already checked each one, in the order days, hours,
   * minutes, seconds, title.
   */
  private TicketsViewCountdownTimerBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownTimerSectionView ticketsTimerSectionDays,
      @NonNull CountdownTimerSectionView ticketsTimerSectionHours,
      @NonNull CountdownTimerSectionView ticketsTimerSectionMinutes,
      @NonNull CountdownTimerSectionView ticketsTimerSectionSeconds,
      @NonNull TextView ticketsTimerTitle) {
    this.rootView = rootView;
    this.ticketsTimerSectionDays = ticketsTimerSectionDays;
    this.ticketsTimerSectionHours = ticketsTimerSectionHours;
    this.ticketsTimerSectionMinutes = ticketsTimerSectionMinutes;
    this.ticketsTimerSectionSeconds = ticketsTimerSectionSeconds;
    this.ticketsTimerTitle = ticketsTimerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. Attaching is separate, so bind() always
    // receives the inflated LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.tickets_view_countdown_timer, parent, false);
    // A true attachToParent assumes a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewCountdownTimerBinding bind(@NonNull View rootView) {
    int id;
    // The four sections are checked from days down to seconds, and the title last, although the
    // title sits above them in the layout. If hours and title were both missing, id stops at
    // R.id.tickets_timer_section_hours, so only the hours section is named.
    missingId: {
      id = R.id.tickets_timer_section_days;
      CountdownTimerSectionView ticketsTimerSectionDays = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionDays == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_hours;
      CountdownTimerSectionView ticketsTimerSectionHours = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionHours == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_minutes;
      CountdownTimerSectionView ticketsTimerSectionMinutes = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionMinutes == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_seconds;
      CountdownTimerSectionView ticketsTimerSectionSeconds = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionSeconds == null) {
        break missingId;
      }

      // The title is the final lookup, so a missing title is reported only when all four sections
      // exist.
      id = R.id.tickets_timer_title;
      TextView ticketsTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. A different root type throws
      // ClassCastException here instead of the missing-view error.
      return new TicketsViewCountdownTimerBinding((LinearLayout) rootView, ticketsTimerSectionDays, ticketsTimerSectionHours, ticketsTimerSectionMinutes, ticketsTimerSectionSeconds, ticketsTimerTitle);
    }
    // getResourceName gives the full name of the last id tried, which goes into the exception so
    // the missing section or title is identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
