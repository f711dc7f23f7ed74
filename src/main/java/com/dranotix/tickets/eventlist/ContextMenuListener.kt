/*
 * Host listener for the help item of the tickets screens.
 */
package com.dranotix.tickets.eventlist

import android.content.Context

interface ContextMenuListener {
    fun openHelp(context: Context, eventId: String)
}
