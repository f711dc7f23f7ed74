package com.dranotix.prepurchase.action;

/**
 * Callback to provide SRP search menu item action
 */
public enum TMPrePurchaseMenuItem {

    /**
     * Initiate the Search Result Page to display Attractions and Events
     */
    SearchButton,

    /**
     * Provide Favorites menu view to display user favorites and manage those favorites
     */
    FavoriteButton,

    /**
     * Provide the action to share the host app
     */
    ShareButton

}
