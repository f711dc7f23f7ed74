/*
 * Paints a container in the tickets branding colour (the host's branding colour, or the default
 * one when none is set), as the ticket access screen does for its toolbar and page navigation.
 */
package com.dranotix.tickets.util

import android.view.ViewGroup

fun ViewGroup.setTicketsBrandingColor() {
    setBackgroundColor(TMTicketsBrandingColor.getBrandingOrTMColor(context))
}
