/*
 * Names the buttons that a purchase menu can contain.
 */
package com.dranotix.purchase.action;

public enum TMPurchaseMenuItem {
    InfoButton,
    CalendarButton,
    FavoriteButton,
    ShareButton
}
