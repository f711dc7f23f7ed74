/*
 * Names the reasons ticket selection can end, from dismissal to checkout.
 */
package com.dranotix.purchase.action;

public enum TMTicketSelectionEndReason {
    UserDismissedTicketSelection,
    TicketSelectionError,
    EventIdentifierInvalid,
    CheckoutBegan,
    MaintenanceMode,
    RedirectedToEventBrowsing
}
