/*
 * Callbacks for the two choices in the payment account removal confirmation dialog.
 */
package com.dranotix.tickets.resale;

public interface TmxRemovePaymentConfirmationListener {
    void onPaymentAccountRemoveConfirmedCancel();
    void onPaymentAccountRemoveConfirmedOkay();
}
