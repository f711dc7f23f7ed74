/*
 * Lists checkout states: pending, canceled, or ended because the cart time expired.
 */
package com.dranotix.purchase.internal.ui.checkout.entity;

public enum CheckoutState {
    CHECKOUT_PENDING,
    CHECKOUT_CANCELED,
    CART_TIME_EXPIRED
}
