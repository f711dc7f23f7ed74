/*
 * Host hook for a navigation drawer: the fragments report whether the discovery home page (where
 * the toolbar shows the drawer icon) or an inner page is being browsed.
 */
package com.dranotix.prepurchase.listener;

import java.io.Serializable;

public interface TMPrePurchaseDrawerHandlerListener extends Serializable {
    void isBrowsingHome(boolean isHome);
}
