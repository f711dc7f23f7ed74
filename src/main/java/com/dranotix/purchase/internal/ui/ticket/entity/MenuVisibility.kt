/*
 * Four menu toggles, of which only showCalendar can change after construction.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

data class MenuVisibility(
    val showFavorites: Boolean,
    val showInfo: Boolean,
    var showCalendar: Boolean,
    val showShare: Boolean
)
