/*
 * View binding of tickets_fragment_send_to (written in the style of the generated bindings beside it): the root
 * and the views the transfer screens use, looked up by id; a missing view names its id in the
 * exception.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds the send-to screen's progress container and its two buttons, add recipient and select from
 * contacts.
 */
public final class TicketsFragmentSendToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id below the root; it is a separate object from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout ticketsSendToProgress;

  @NonNull
  public final AppCompatButton ticketsTransferAddRecipient;

  @NonNull
  public final AppCompatButton ticketsTransferSelectFromContacts;

  /**
   * Private; bind calls it only after all three children have been found.
   */
  private TicketsFragmentSendToBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ticketsSendToProgress,
      @NonNull AppCompatButton ticketsTransferAddRecipient,
      @NonNull AppCompatButton ticketsTransferSelectFromContacts) {
    this.rootView = rootView;
    this.ticketsSendToProgress = ticketsSendToProgress;
    this.ticketsTransferAddRecipient = ticketsTransferAddRecipient;
    this.ticketsTransferSelectFromContacts = ticketsTransferSelectFromContacts;
  }

  /**
   * Narrows getRoot to FrameLayout. The progress container has the same class but is a different
   * object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * While attachToParent is false, parent may be null and only supplies the root's layout params.
   * When it is true, the root is added with addView, which then needs a non-null parent.
   */
  @NonNull
  public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_send_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSendToBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is progress, add recipient, select from contacts. The first lookup that
    // returns null breaks out with its id kept in id.
    missingId: {
      id = R.id.tickets_send_to_progress;
      FrameLayout ticketsSendToProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendToProgress == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_add_recipient;
      AppCompatButton ticketsTransferAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferAddRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_select_from_contacts;
      // If a view under this id is not an AppCompatButton, this assignment throws
      // ClassCastException.
      AppCompatButton ticketsTransferSelectFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferSelectFromContacts == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups have passed.
      return new TicketsFragmentSendToBinding((FrameLayout) rootView, ticketsSendToProgress, ticketsTransferAddRecipient, ticketsTransferSelectFromContacts);
    }
    // getResourceName gives the full resource name for the thrown message, for example a name
    // ending in id/tickets_transfer_add_recipient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
