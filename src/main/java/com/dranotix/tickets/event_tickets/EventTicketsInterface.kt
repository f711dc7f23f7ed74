/*
 * Implemented by the host of the tickets screen: whether the add-to-phone banner is showing (the
 * send tooltip waits while it is) and how tall the soft keyboard is (the transfer form scrolls its
 * note above it).
 */
package com.dranotix.tickets.event_tickets

interface EventTicketsInterface {
    fun isAddToPhoneBannerDisplayed(): Boolean

    fun calcSoftKeyboardSize(): Int
}
