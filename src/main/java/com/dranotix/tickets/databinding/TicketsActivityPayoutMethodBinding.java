/*
 * Binds the tickets_activity_payout_method layout, whose root is a LinearLayout rather than a
 * CoordinatorLayout. It holds two AppCompatRadioButton views, a RadioGroup and a Toolbar. inflate
 * creates the view tree and delegates to bind, which looks up the four children by id in a fixed
 * order. bind returns a binding only if all four are found, and otherwise throws with the name of
 * the first one missing. getRoot returns the LinearLayout.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsActivityPayoutMethodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each radio button is found by its own id with a separate lookup, independently of the
   * RadioGroup field.
   */
  @NonNull
  public final AppCompatRadioButton personalCheckRb;

  @NonNull
  public final AppCompatRadioButton sellerCreditRb;

  @NonNull
  public final RadioGroup ticketsRgResalePayoutMethodGroup;

  @NonNull
  public final Toolbar ticketsTbPayoutMethod;

  public TicketsActivityPayoutMethodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton personalCheckRb, @NonNull AppCompatRadioButton sellerCreditRb,
      @NonNull RadioGroup ticketsRgResalePayoutMethodGroup,
      @NonNull Toolbar ticketsTbPayoutMethod) {
    this.rootView = rootView;
    this.personalCheckRb = personalCheckRb;
    this.sellerCreditRb = sellerCreditRb;
    this.ticketsRgResalePayoutMethodGroup = ticketsRgResalePayoutMethodGroup;
    this.ticketsTbPayoutMethod = ticketsTbPayoutMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityPayoutMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityPayoutMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, using the parent only for layout parameters,
    // and is added by hand below. That step throws if attachToParent is true but the parent is
    // null.
    View root = inflater.inflate(R.layout.tickets_activity_payout_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityPayoutMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labeled block carries the id of the
    // view that was not found. The search order is personalCheckRb, sellerCreditRb, the group,
    // then the toolbar, and only the first miss is reported.
    missingId: {
      id = R.id.personalCheckRb;
      // The generic lookup is cast to AppCompatRadioButton on assignment. A view with this id but
      // a different class throws ClassCastException instead of breaking out of the block.
      AppCompatRadioButton personalCheckRb = ViewBindings.findChildViewById(rootView, id);
      if (personalCheckRb == null) {
        break missingId;
      }

      id = R.id.sellerCreditRb;
      AppCompatRadioButton sellerCreditRb = ViewBindings.findChildViewById(rootView, id);
      if (sellerCreditRb == null) {
        break missingId;
      }

      id = R.id.tickets_rg_resale_payout_method_group;
      RadioGroup ticketsRgResalePayoutMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRgResalePayoutMethodGroup == null) {
        break missingId;
      }

      id = R.id.tickets_tb_payout_method;
      Toolbar ticketsTbPayoutMethod = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbPayoutMethod == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed. A root of any other
      // type therefore fails with ClassCastException at this point.
      return new TicketsActivityPayoutMethodBinding((LinearLayout) rootView, personalCheckRb,
          sellerCreditRb, ticketsRgResalePayoutMethodGroup, ticketsTbPayoutMethod);
    }
    // The failing id is resolved to its resource name for the message, for example one ending in
    // id/sellerCreditRb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
