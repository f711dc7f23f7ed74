/*
 * Names the Edp and Cart sub-pages a purchase flow can be on.
 */
package com.dranotix.purchase.action;

public enum TMPurchaseSubPage {
    EdpSmartQueue,
    EdpListView,
    EdpSeatMap,
    EdpOfferCard,
    CartUpsells,
    CartShipping,
    CartBilling,
    CartComplete,
    CartExternalURL
}
