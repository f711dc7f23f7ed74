/*
 * View binding of tickets_fragment_send_tickets (written in the style of the generated bindings beside it): the root
 * and the views the transfer screens use, looked up by id; a missing view names its id in the
 * exception.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Gives the send tickets form seventeen child views as fields, plus the scroll root. The fields
 * cover the inputs, their error texts and reset buttons, and the section, row and seat summary.
 */
public final class TicketsFragmentSendTicketsBinding implements ViewBinding {
  /**
   * The NestedScrollView root. ticketsTransferScroll holds the very same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton ticketsSendEmailOrMobReset;

  @NonNull
  public final AppCompatTextView ticketsSendEmailOrMobileError;

  /**
   * Each of the two name inputs has its own error text and reset button. Their ids share the
   * input's id as a prefix.
   */
  @NonNull
  public final AppCompatEditText ticketsSendFirstName;

  @NonNull
  public final AppCompatTextView ticketsSendFirstNameError;

  @NonNull
  public final AppCompatImageButton ticketsSendFirstNameReset;

  @NonNull
  public final AppCompatEditText ticketsSendLastName;

  @NonNull
  public final AppCompatTextView ticketsSendLastNameError;

  @NonNull
  public final AppCompatImageButton ticketsSendLastNameReset;

  @NonNull
  public final AppCompatEditText ticketsSendMailOrMobile;

  /**
   * The note input is the only text field bound here that has no matching error text or reset
   * button.
   */
  @NonNull
  public final AppCompatEditText ticketsSendNote;

  /**
   * The section, row and seats values each have a separate label view, so labels and values are
   * bound as distinct fields.
   */
  @NonNull
  public final AppCompatTextView ticketsSendTicketsRow;

  @NonNull
  public final AppCompatTextView ticketsSendTicketsRowLabel;

  @NonNull
  public final AppCompatTextView ticketsSendTicketsSeatLabel;

  @NonNull
  public final AppCompatTextView ticketsSendTicketsSeats;

  @NonNull
  public final AppCompatTextView ticketsSendTicketsSection;

  @NonNull
  public final AppCompatTextView ticketsSendTicketsSectionLabel;

  @NonNull
  public final AppCompatTextView ticketsSendTicketsSelected;

  /**
   * This is not a child: bind casts the root into this field after all lookups, so it is the same
   * object as rootView.
   */
  @NonNull
  public final NestedScrollView ticketsTransferScroll;

  /**
   * Called only by bind, with the root passed twice: once as rootView and once as
   * ticketsTransferScroll.
   */
  private TicketsFragmentSendTicketsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton ticketsSendEmailOrMobReset,
      @NonNull AppCompatTextView ticketsSendEmailOrMobileError,
      @NonNull AppCompatEditText ticketsSendFirstName,
      @NonNull AppCompatTextView ticketsSendFirstNameError,
      @NonNull AppCompatImageButton ticketsSendFirstNameReset,
      @NonNull AppCompatEditText ticketsSendLastName,
      @NonNull AppCompatTextView ticketsSendLastNameError,
      @NonNull AppCompatImageButton ticketsSendLastNameReset,
      @NonNull AppCompatEditText ticketsSendMailOrMobile,
      @NonNull AppCompatEditText ticketsSendNote,
      @NonNull AppCompatTextView ticketsSendTicketsRow,
      @NonNull AppCompatTextView ticketsSendTicketsRowLabel,
      @NonNull AppCompatTextView ticketsSendTicketsSeatLabel,
      @NonNull AppCompatTextView ticketsSendTicketsSeats,
      @NonNull AppCompatTextView ticketsSendTicketsSection,
      @NonNull AppCompatTextView ticketsSendTicketsSectionLabel,
      @NonNull AppCompatTextView ticketsSendTicketsSelected,
      @NonNull NestedScrollView ticketsTransferScroll) {
    this.rootView = rootView;
    this.ticketsSendEmailOrMobReset = ticketsSendEmailOrMobReset;
    this.ticketsSendEmailOrMobileError = ticketsSendEmailOrMobileError;
    this.ticketsSendFirstName = ticketsSendFirstName;
    this.ticketsSendFirstNameError = ticketsSendFirstNameError;
    this.ticketsSendFirstNameReset = ticketsSendFirstNameReset;
    this.ticketsSendLastName = ticketsSendLastName;
    this.ticketsSendLastNameError = ticketsSendLastNameError;
    this.ticketsSendLastNameReset = ticketsSendLastNameReset;
    this.ticketsSendMailOrMobile = ticketsSendMailOrMobile;
    this.ticketsSendNote = ticketsSendNote;
    this.ticketsSendTicketsRow = ticketsSendTicketsRow;
    this.ticketsSendTicketsRowLabel = ticketsSendTicketsRowLabel;
    this.ticketsSendTicketsSeatLabel = ticketsSendTicketsSeatLabel;
    this.ticketsSendTicketsSeats = ticketsSendTicketsSeats;
    this.ticketsSendTicketsSection = ticketsSendTicketsSection;
    this.ticketsSendTicketsSectionLabel = ticketsSendTicketsSectionLabel;
    this.ticketsSendTicketsSelected = ticketsSendTicketsSelected;
    this.ticketsTransferScroll = ticketsTransferScroll;
  }

  /**
   * Returns the root typed as NestedScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root itself when attachToParent is true. If parent is null in
   * that case, addView throws NullPointerException.
   */
  @NonNull
  public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_send_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding bind(@NonNull View rootView) {
    int id;
    // All seventeen lookups share one id variable. Each assignment comes before its search, so the
    // break leaves the id that failed, and the earliest absent view in this order is the one
    // named.
    missingId: {
      id = R.id.tickets_send_email_or_mob_reset;
      // findChildViewById searches only the root's descendants. A view found under the id but of
      // another class fails with ClassCastException on this assignment instead of reaching the
      // missing-id path.
      AppCompatImageButton ticketsSendEmailOrMobReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mobile_error;
      AppCompatTextView ticketsSendEmailOrMobileError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobileError == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name;
      AppCompatEditText ticketsSendFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstName == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_error;
      AppCompatTextView ticketsSendFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_reset;
      AppCompatImageButton ticketsSendFirstNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name;
      AppCompatEditText ticketsSendLastName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastName == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_error;
      AppCompatTextView ticketsSendLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_reset;
      AppCompatImageButton ticketsSendLastNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_mail_or_mobile;
      AppCompatEditText ticketsSendMailOrMobile = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendMailOrMobile == null) {
        break missingId;
      }

      id = R.id.tickets_send_note;
      AppCompatEditText ticketsSendNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendNote == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row;
      AppCompatTextView ticketsSendTicketsRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRow == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row_label;
      AppCompatTextView ticketsSendTicketsRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRowLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seat_label;
      AppCompatTextView ticketsSendTicketsSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeatLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seats;
      AppCompatTextView ticketsSendTicketsSeats = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeats == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section;
      AppCompatTextView ticketsSendTicketsSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSection == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section_label;
      AppCompatTextView ticketsSendTicketsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSectionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_selected;
      AppCompatTextView ticketsSendTicketsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSelected == null) {
        break missingId;
      }

      // The cast waits until every child has been found. So if the root type is wrong and a child
      // is also missing, the missing child is reported first.
      NestedScrollView ticketsTransferScroll = (NestedScrollView) rootView;

      // Both casts of rootView give the same object, so getRoot and ticketsTransferScroll return
      // one view.
      return new TicketsFragmentSendTicketsBinding((NestedScrollView) rootView, ticketsSendEmailOrMobReset, ticketsSendEmailOrMobileError, ticketsSendFirstName, ticketsSendFirstNameError, ticketsSendFirstNameReset, ticketsSendLastName, ticketsSendLastNameError, ticketsSendLastNameReset, ticketsSendMailOrMobile, ticketsSendNote, ticketsSendTicketsRow, ticketsSendTicketsRowLabel, ticketsSendTicketsSeatLabel, ticketsSendTicketsSeats, ticketsSendTicketsSection, ticketsSendTicketsSectionLabel, ticketsSendTicketsSelected, ticketsTransferScroll);
    }
    // For example, if only the note field is absent, the nine lookups before it pass and the
    // message names an id ending in id/tickets_send_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
