/*
 * Names the reasons a checkout flow can end, including completion and errors.
 */
package com.dranotix.purchase.action;

public enum TMCheckoutEndReason {
    UserDismissedCheckout,
    CheckoutCartError,
    CheckoutCartNotLoggedIn,
    CartTimerExpired,
    UserCompletedPurchase
}
