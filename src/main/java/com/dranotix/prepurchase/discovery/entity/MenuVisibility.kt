/*
 * Holds three flags that say which menu actions (favorites, search, share) are shown.
 */
package com.dranotix.prepurchase.discovery.entity

data class MenuVisibility(val showFavorites: Boolean, val showSearch: Boolean, val showShare: Boolean)
