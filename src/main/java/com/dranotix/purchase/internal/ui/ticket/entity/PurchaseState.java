/*
 * Lists the purchase flow states: ticket selection, favorite and checkout.
 */
package com.dranotix.purchase.internal.ui.ticket.entity;

public enum PurchaseState {
    TicketSelection, Favorite, Checkout
}
